/*
 * Builds a live shift list for one shop by chaining the auth info, the shop, its shift request
 * requirement, and the unsubmitted and submitted shifts. Each flatMapLatest cancels the work of
 * the stage below it when a new upstream value arrives, so a new auth or shop value restarts every
 * later lookup. The distinctUntilChanged after the shop and requirement stages drops equal repeats
 * so that downstream lookups are not restarted. All of this upstream work runs on the IO
 * dispatcher.
 */
package jp.cytaro.firenze.shift.usecase

import jp.cytaro.firenze.entities.Shop
import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.ShopRepositoryContract
import jp.cytaro.firenze.shift.model.FirebaseShopId
import jp.cytaro.firenze.shift.model.ShiftList
import jp.cytaro.firenze.shift.model.ShiftRequestRequirement
import jp.cytaro.firenze.shift.model.SubmittedShiftList
import jp.cytaro.firenze.shift.model.UnSubmittedShiftList
import jp.cytaro.firenze.shift.repository.ShiftRepositoryContract
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import timber.log.Timber

/**
 * 店舗情報・シフト募集条件・未提出/提出済みシフトを組み合わせてシフト一覧を返す
 */
class GetShiftListUseCase(
    private val authRepository: AuthRepository,
    private val shiftRepository: ShiftRepositoryContract,
    private val shopRepository: ShopRepositoryContract
) {
    fun execute(firebaseShopId: FirebaseShopId): Flow<ShiftList> {
        // Null auth info is filtered out, so nothing is emitted until auth info exists. The
        // companyKey from that auth info selects the shop.
        return authRepository.getAuthInfoFlow().filterNotNull()
            .flatMapLatest { authInfo ->
                shopRepository.getShopFlow(
                    companyKey = authInfo.companyKey,
                    firebaseShopId = firebaseShopId
                )
            }.distinctUntilChanged()
            .flatMapLatest { shop ->
                // シフト表示に必要な情報取得
                shiftRepository.getShiftRequestRequirementFlow(firebaseShopId = FirebaseShopId(shop.documentId))
                    .map { it to shop }
            }
            .distinctUntilChanged()
            .flatMapLatest { (requirement: ShiftRequestRequirement, shop: Shop) ->
                val shopId = FirebaseShopId(shop.documentId)
                // combine emits only after both sources have emitted. The submitted list comes
                // from a single suspend call, so it is read once per requirement and shop pair.
                // Later unsubmitted updates are paired with that same submitted value.
                combine(
                    shiftRepository.getUnsubmittedShiftList(
                        firebaseShopId = shopId,
                        shiftRequestRequirement = requirement
                    ),
                    flow { emit(shiftRepository.getShiftRequest(fsShopID = shopId)) }
                ) { unsubmitted: UnSubmittedShiftList, submitted: SubmittedShiftList ->
                    Timber.d("RequestDays: submitted = $submitted")
                    ShiftList(shop, requirement, unsubmitted, submitted)
                }
            }
            .flowOn(Dispatchers.IO)
    }
}
