/*
 * Carries a list of HelpRecruitment items through a Parcel as a count followed by each item's own
 * parcel data, read back in the same order with the parcelize-generated creator.
 */
package jp.cytaro.firenze.shift.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class HelpRecruitmentList(val value: List<HelpRecruitment>) : Parcelable {
    /**
     * Computed once at construction from the list given.
     */
    val isEmpty: Boolean = value.isEmpty()

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(value.size)
        value.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object CREATOR : Parcelable.Creator<HelpRecruitmentList> {
        override fun createFromParcel(parcel: Parcel): HelpRecruitmentList {
            // The count written first sets how many items follow; a list written with zero items
            // reads back as an empty list.
            val size = parcel.readInt()
            val list = ArrayList<HelpRecruitment>(size)
            (0 until size).forEach { list.add(parcelableCreator<HelpRecruitment>().createFromParcel(parcel)) }
            return HelpRecruitmentList(list)
        }

        override fun newArray(size: Int): Array<HelpRecruitmentList?> {
            return arrayOfNulls(size)
        }
    }
}
