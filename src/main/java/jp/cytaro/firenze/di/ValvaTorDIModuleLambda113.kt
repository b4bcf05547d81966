/*
 * Supplies a threeten backport Clock set to the system default time zone at the moment the
 * definition is invoked.
 */
package jp.cytaro.firenze.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.threeten.bp.Clock

internal object ValvaTorDIModuleLambda113 : Function2<Scope, ParametersHolder, Clock> {
    override fun invoke(
        single: Scope,
        parametersHolder: ParametersHolder,
    ): Clock = Clock.systemDefaultZone()
}
