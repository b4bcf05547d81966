/*
 * Koin definition that builds an AppUpdateChecker from the container's ClientConfigRepository and
 * the app-private "app_update_preferences" SharedPreferences file, opened through the Android
 * context registered with Koin.
 */
package jp.cytaro.firenze.di

import android.content.Context
import jp.cytaro.firenze.repository.ClientConfigRepository
import jp.cytaro.firenze.update.AppUpdateChecker
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition

internal val AppUpdateCheckerDefinition: Definition<AppUpdateChecker> = {
    AppUpdateChecker(
        clientConfigRepository = get<ClientConfigRepository>(),
        preferences = androidContext()
            .getSharedPreferences(
                "app_update_preferences",
                Context.MODE_PRIVATE
            )
    )
}
