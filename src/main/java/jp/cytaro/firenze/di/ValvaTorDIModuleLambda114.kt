/*
 * Provides the FirebaseAnalytics instance for the Android context registered with Koin.
 * getInstance returns one shared instance per process, so this definition creates no separate
 * analytics state.
 */
package jp.cytaro.firenze.di

import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ValvaTorDIModuleLambda114 : Function2<Scope, ParametersHolder, FirebaseAnalytics> {
    override fun invoke(
        single: Scope,
        parametersHolder: ParametersHolder,
    ): FirebaseAnalytics = FirebaseAnalytics.getInstance(
        single.androidContext(),
    )
}
