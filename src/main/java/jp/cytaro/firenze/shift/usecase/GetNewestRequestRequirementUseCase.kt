/*
 * Wraps a one-shot repository fetch of the shop's newest shift request requirement in a cold flow
 * that runs on the IO dispatcher and emits a single Success result. The fetch starts when the flow
 * is collected, not when execute is called, and each new collector fetches again.
 */
package jp.cytaro.firenze.shift.usecase

import jp.cytaro.firenze.shift.model.FirebaseShopId
import jp.cytaro.firenze.shift.model.ShiftRequestRequirement
import jp.cytaro.firenze.shift.repository.ShiftRepositoryContract
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Firebase Firestoreから各店舗における「その時点での最新のシフト申請条件」を取得します。
 *
 * @property shiftRepository シフト情報に関するリポジトリ
 */
class GetNewestRequestRequirementUseCase(
    val shiftRepository: ShiftRepositoryContract
) {

    /**
     * 各店舗における「その時点での最新のシフト申請条件」の取得
     *
     * @param firebaseShopId 店舗キー
     */
    fun execute(firebaseShopId: FirebaseShopId): Flow<Result> {
        return flow {
            val shiftRequestRequirement =
                shiftRepository.fetchNewestRequestRequirement(firebaseShopId)
            // Only Success is emitted here, so a throwing fetch ends the flow with that exception
            // for the collector.
            emit(Result.Success(shiftRequestRequirement))
        }.flowOn(Dispatchers.IO)
    }

    /**
     * 「その時点での最新のシフト申請条件」取得結果。
     */
    sealed class Result {
        data class Success(
            /**
             * その時点での最新のシフト申請条件
             */
            val shiftRequestRequirement: ShiftRequestRequirement
        ) : Result()

        /**
         * Holds no detail about what failed.
         */
        object Error : Result()
    }
}
