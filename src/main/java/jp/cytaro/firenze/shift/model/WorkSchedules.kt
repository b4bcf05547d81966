/*
 * Wraps a list of schedule entries and exposes only the Work entries as workingList. Parceling
 * writes the count and then each entry together with its class, so any WorkSchedule subtype can be
 * read back.
 */
package jp.cytaro.firenze.shift.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 勤務スケジュールの一覧を表すクラス
 * @property value 勤務のスケジュール
 */
data class WorkSchedules(
    val value: List<WorkSchedule>
) : Parcelable {
    /**
     * Computed once at construction; entries of other types are dropped, so a list made only of
     * Work keeps every entry.
     */
    val workingList: List<WorkSchedule.Work> = value.filterIsInstance(WorkSchedule.Work::class.java)

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(value.size)
        for (schedule in value)
            // writeParcelable records the class so the reader can pick the matching CREATOR.
            out.writeParcelable(schedule, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkSchedules> = Creator()
    }

    class Creator : Parcelable.Creator<WorkSchedules> {
        override fun createFromParcel(parcel: Parcel): WorkSchedules {
            return WorkSchedules(
                MutableList<WorkSchedule>(parcel.readInt()) {
                    // The lambda runs once per index, in order, so the entries are read back in
                    // the order they were written.
                    parcel.readParcelable(WorkSchedules::class.java.classLoader)
                }
            )
        }

        override fun newArray(size: Int): Array<WorkSchedules?> {
            return arrayOfNulls(size)
        }
    }
}
