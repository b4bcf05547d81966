/*
 * Streams the active shop row for whoever is signed in. Each new auth info switches to that user's
 * stored row, and flatMapLatest drops the stream of the previous user. A null auth info is
 * filtered out, so it does not cancel the stream already being followed. Equal rows in a row are
 * emitted once.
 */
package jp.cytaro.firenze.home.usecase

import androidx.lifecycle.asFlow
import jp.cytaro.firenze.my_page.MyPageShop
import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.ConfigRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest

/**
 * Follows the active shop stored in local_config.db (`active_shops`) for the signed-in user.
 */
class ObserveActiveShopFlowUseCase(
    private val authRepository: AuthRepository,
    private val configRepository: ConfigRepository
) {

    /**
     * Emits null while no shop is active, and again on every change of the stored row.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun execute(): Flow<MyPageShop?> {
        return authRepository.getAuthInfoFlow()
            .filterNotNull()
            .flatMapLatest { authInfo -> configRepository.getActiveShopLiveData(authInfo).asFlow() }
            .distinctUntilChanged()
    }
}
