/*
 * Gives Koin a ShiftPollingManager built on the Android context registered with Koin. Any
 * parameters passed at lookup are not read.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.shift.repository.ShiftPollingManager

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ShiftPollingManagerDefinition : Function2<Scope, ParametersHolder, ShiftPollingManager> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): ShiftPollingManager {
        return ShiftPollingManager(scope.androidContext())
    }
}
