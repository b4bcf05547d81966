/*
 * Streams the shop for the given shop ID under the signed-in user's company key. Whenever the auth
 * info changes, it switches to a new shop stream.
 */
package jp.cytaro.firenze.shift.usecase

import jp.cytaro.firenze.entities.Shop
import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.ShopRepositoryContract
import jp.cytaro.firenze.shift.model.FirebaseShopId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn

class GetShopDetailUseCase(
    private val authRepository: AuthRepository,
    private val shopRepository: ShopRepositoryContract
) {
    fun execute(firebaseShopId: FirebaseShopId): Flow<Shop> {
        // Null auth info is filtered out, so nothing is emitted while signed out. flatMapLatest
        // cancels the previous shop flow when new auth info arrives, and flowOn moves the upstream
        // work onto Dispatchers.Main.
        return authRepository
            .getAuthInfoFlow().filterNotNull()
            .flatMapLatest { authInfo ->
                shopRepository
                    .getShopFlow(authInfo.companyKey, firebaseShopId)
            }
            .flowOn(Dispatchers.Main)
    }
}
