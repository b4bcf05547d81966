/*
 * Builds a flow of the shop's newest committed shift list, queried from a first day derived from
 * today's date, and fills in empty dates in each emitted list relative to that same first day.
 */
package jp.cytaro.firenze.shift.usecase

import jp.cytaro.firenze.shift.model.CommittedShiftList
import jp.cytaro.firenze.shift.model.Date
import jp.cytaro.firenze.shift.model.FirebaseShopId
import jp.cytaro.firenze.shift.repository.ShiftRepositoryContract
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.threeten.bp.LocalDate

/**
 * Firebase Firestoreから「その店舗における最新（最も遅い時刻）の提出済みシフト」を取得して返却するクラス。
 */
class GetCommittedListUseCase(
    private val shiftRepository: ShiftRepositoryContract
) {
    /**
     * [FirebaseShopId]で指定された店舗における最新（最も遅い時刻）の提出済みシフトを取得
     *
     * @return [CommittedShiftList] 最新の提出済みシフト
     */
    fun execute(
        firebaseShopId: FirebaseShopId
    ): Flow<CommittedShiftList> {
        // Computed once per execute call, so later emissions keep using this first day even if the
        // date changes while the flow is collected.
        val firstDay = Date(LocalDate.now()).getFirstDay(-1)
        // The raw value is sent to the query, and the wrapped Date is used for filling, so both
        // steps share one starting point.
        return shiftRepository.getNewestCommittedShiftList(
            firebaseShopId,
            firstDay.value
        ).map {
            // Applied to every emission, not just the first.
            it.fillEmptyDateInCommittedShiftList(firstDay)
        }
    }
}
