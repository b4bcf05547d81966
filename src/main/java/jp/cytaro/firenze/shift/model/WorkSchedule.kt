/*
 * Models a schedule entry as a sealed interface whose one case, Work, is Parcelable. Work writes
 * its id, its two times as Parcelables, and then a 0/1 flag for the optional position, and Creator
 * reads these fields back in that same order.
 */
package jp.cytaro.firenze.shift.model

import android.os.Parcel
import android.os.Parcelable

import jp.cytaro.firenze.entities.ExtendedLocalTime

sealed interface WorkSchedule : Parcelable {
    /**
     * @property startTime 勤務開始時刻
     * @property endTime 勤務終了時刻
     * @property position 勤務ポジション
     */
    data class Work(
        val id: Long,
        val startTime: ExtendedLocalTime,
        val endTime: ExtendedLocalTime,
        val position: HelpPosition?
    ) : WorkSchedule {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeLong(id)
            out.writeParcelable(startTime, flags)
            out.writeParcelable(endTime, flags)
            // 0 marks a missing position; 1 is followed by the position's fields inline.
            if (position == null) out.writeInt(0)
            else {
                out.writeInt(1)
                position.writeToParcel(out, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Work> = Creator()
        }

        class Creator : Parcelable.Creator<Work> {
            override fun createFromParcel(parcel: Parcel): Work {
                // Arguments are evaluated left to right, which matches the write order: id, start,
                // end, flag, then position only when the flag is not 0.
                return Work(
                    parcel.readLong(),
                    parcel.readParcelable(Work::class.java.classLoader),
                    parcel.readParcelable(Work::class.java.classLoader),
                    if (parcel.readInt() == 0) null
                    else HelpPosition.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<Work?> {
                return arrayOfNulls(size)
            }
        }
    }
}
