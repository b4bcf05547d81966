/*
 * Builds a stream of auto-input settings (ShiftWeek) for one shop. It waits for non-null auth
 * info, then follows the shop's shift pattern list. For each pattern list it streams the config
 * list from the config repository, keyed by the auth value, the shop and the patterns. The
 * upstream work runs on the IO dispatcher, and each auth value and config emission is logged.
 */
package jp.cytaro.firenze.shift.usecase

import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.ConfigRepositoryContract
import jp.cytaro.firenze.shift.model.FirebaseShopId
import jp.cytaro.firenze.shift.model.ShiftWeek
import jp.cytaro.firenze.shift.repository.ShiftRepositoryContract
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import timber.log.Timber

// 自動入力設定
class GetAutoInputConfigUseCase(
    private val authRepository: AuthRepository,
    private val configRepository: ConfigRepositoryContract,
    private val shiftRepository: ShiftRepositoryContract
) {
    /**
     * Each auth emission starts a new inner flow and cancels the earlier one, so only the latest
     * auth value's configs are emitted.
     */
    fun execute(firebaseShopId: FirebaseShopId): Flow<ShiftWeek> = authRepository.getAuthInfoFlow().filterNotNull()
        .onEach { Timber.d("authRepository = $it") }
        .flatMapLatest {
            // A new shift pattern list cancels the config stream for the old list, so emitted
            // configs follow the newest patterns.
            shiftRepository.getShiftPatternListFlow(firebaseShopId)
                .transformLatest { shiftPatternList -> emitAll(configRepository.getAutoShiftInputConfigListFlow(it, firebaseShopId, shiftPatternList))  }
                .onEach { Timber.d("getAutoShiftInputConfigListFlow = $it") }
        }.flowOn(Dispatchers.IO)
}
