/*
 * Wraps a submission deadline and parcels it as one Serializable OffsetDateTime.
 */
package jp.cytaro.firenze.shift.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import org.threeten.bp.OffsetDateTime

/**
 * 申請の締め切りを表す
 *
 * @property dateTime 締め切りの表す日時
 */
data class Deadline(val dateTime: OffsetDateTime) : Parcelable {

    /**
     * OffsetDateTime.isAfter compares instants, so differing offsets don't matter; at the exact
     * deadline moment the deadline is not yet over.
     */
    fun isOver(now: Today): Boolean = now.offsetDateTime.isAfter(dateTime)

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeSerializable(dateTime as Serializable)
    }

    companion object CREATOR : Parcelable.Creator<Deadline> {
        /**
         * Must read the single Serializable value that writeToParcel wrote.
         */
        override fun createFromParcel(parcel: Parcel): Deadline = parcel.run {
            Deadline(parcel.readSerializable() as OffsetDateTime)
        }

        override fun newArray(size: Int): Array<Deadline?> {
            return arrayOfNulls(size)
        }
    }
}
