/*
 * Holds the shift dates submitted under one shift request, plus a comment. The constructor derives
 * an availability-filtered list and a submitted flag once. The resubmission list is built by
 * merging these dates with the dates edited in the UI. Parceling writes the id, the date count,
 * each date and then the comment, and createFromParcel reads them back in that order.
 */
package jp.cytaro.firenze.shift.model

import android.os.Parcel
import android.os.Parcelable

import jp.cytaro.firenze.shift.repository.api.param.ShiftRequestParam
import jp.cytaro.firenze.shift.repository.transfer.ShiftRequestTransfer
import kotlinx.parcelize.parcelableCreator

data class SubmittedShiftList(
        val shiftRequestId: ShiftRequestId,
        val shiftDateList: List<ShiftDate.RequestRequireDay.Submitted>,
        val comment: Comment
) : Parcelable {

    // 有効な日付のみ算出
    val availableList: List<ShiftDate.RequestRequireDay.Submitted> = shiftDateList.filter {
        it.isAvailable
    }

    // シフト提出済みかどうか
    val hasAlreadySubmitted: Boolean = availableList.any {
        // Only available dates count. If every date is unavailable, this is false even when some
        // of them carry requests.
        it.shiftRequest !is ShiftRequest.Empty
    }

    /**
     * Counts every date, including unavailable ones.
     */
    val size: Int = shiftDateList.size

    fun isEmpty() = shiftDateList.isEmpty()

    operator fun get(date: Date): ShiftDate.RequestRequireDay.Submitted? {
        // Returns the first date that matches, or null if none does.
        return shiftDateList.firstOrNull { it.date == date }
    }

    // 再提出時に送信するリクエストリストを生成
    //  - IDが設定されているもの → UI中のデータで差し替え
    //  - IDが設定されていないもの → 差し替え＆新規登録
    fun editedSubmittedList(shiftRequestRequirement: ShiftRequestRequirement.Define, unSubmittedShiftList: UnSubmittedShiftList)
            : List<ShiftRequestParam> {
        // Keyed by date.value; with duplicate dates, associateBy keeps the last entry.
        val submittedMap = shiftDateList.associateBy {
            it.date.value
        }

        val submittedUnsubmittedMap = unSubmittedShiftList.shiftDateList.associateBy {
            it.date.value
        }

        // For each date in the shift term, an edited entry wins and reuses the submitted id if
        // there is one; a null id marks a new registration. Otherwise the submitted request is
        // resent with its id. For example, with a term of the 1st to the 3rd and an edit only on
        // the 2nd, the 1st and 3rd are resent unchanged, and the 2nd is sent with the edited
        // request and its existing id.
        return shiftRequestRequirement.shiftTerm.toList().mapNotNull { date ->
            val unSubmittedShiftDate = submittedUnsubmittedMap[date]
            val submittedShiftDate = submittedMap[date]

            if (unSubmittedShiftDate != null) {
                ShiftRequestTransfer.toRequest(submittedShiftDate?.shiftRequestId?.value, date, unSubmittedShiftDate.shiftRequest)
            } else {
                // A term date found in neither map throws NullPointerException here.
                ShiftRequestTransfer.toRequest(submittedShiftDate!!.shiftRequestId.value, date, submittedShiftDate.shiftRequest)
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            shiftRequestId.writeToParcel(dest, flags)
            // The count goes first so the reader knows how many entries follow.
            writeInt(shiftDateList.size)
            shiftDateList.forEach {
                it.writeToParcel(dest, flags)
            }
            comment.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SubmittedShiftList> {

        /**
         * Has id -1, no dates and an empty comment, so isEmpty is true and hasAlreadySubmitted is
         * false.
         */
        fun empty() = SubmittedShiftList(ShiftRequestId(-1L), listOf(), Comment(""))

        override fun createFromParcel(parcel: Parcel): SubmittedShiftList {

            val shiftRequestId: ShiftRequestId = parcelableCreator<ShiftRequestId>().createFromParcel(parcel)
            val size = parcel.readInt()
            val shiftDateList = (0 until size).map {
                parcelableCreator<ShiftDate.RequestRequireDay.Submitted>().createFromParcel(parcel)
            }
            val comment: Comment = Comment.CREATOR.createFromParcel(parcel)

            // Derived vals are not parceled; the constructor computes them again.
            return SubmittedShiftList(shiftRequestId, shiftDateList, comment)
        }

        override fun newArray(size: Int): Array<SubmittedShiftList?> = arrayOfNulls(size)

    }

}
