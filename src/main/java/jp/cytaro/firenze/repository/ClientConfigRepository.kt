/*
 * Suspending fetches of the app update dialog settings and the home layout settings.
 */
package jp.cytaro.firenze.repository

import jp.cytaro.firenze.entities.HomeLayoutConfig
import jp.cytaro.firenze.update.AppUpdateDialogConfig

interface ClientConfigRepository {
    suspend fun fetchAppUpdateDialogConfig(): AppUpdateDialogConfig
    suspend fun fetchHomeLayoutConfig(): HomeLayoutConfig
}
