/*
 * Builds a WebViewManager from two things: the Android context registered with Koin, and a map of
 * WebApplicationConfig per ValvaTorSubSystem. The map is read through the ConfigInitializer given
 * at construction.
 */
package jp.cytaro.firenze.di

import android.content.Context
import jp.cytaro.firenze.entities.ValvaTorSubSystem
import jp.cytaro.firenze.entities.WebApplicationConfig
import jp.cytaro.firenze.web.WebViewManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ValvaTorDIModuleLambda111(private val configInitializer: ConfigInitializer) : Function2<Scope, ParametersHolder, WebViewManager> {
    override fun invoke(
        single: Scope,
        parametersHolder: ParametersHolder,
    ): WebViewManager {
        val context: Context = single.androidContext()
        // The !! throws NullPointerException if the repository returns null, so resolving this
        // definition fails instead of passing a null map on.
        val webApplication: Map<ValvaTorSubSystem, WebApplicationConfig> =
            configInitializer.configRepository.getWebApplication(context)!!
        return WebViewManager(context, webApplication)
    }
}
