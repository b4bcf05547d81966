/*
 * Describes a named shift pattern with start and end times, an optional total rest time and a
 * display order, and lets it pass between Android components as a Parcel. A Parcel stores no field
 * names, so writeToParcel and the Parcel constructor must keep the same field order. The CREATOR
 * companion calls that constructor.
 */
package jp.cytaro.firenze.shift.repository.entity

import android.os.Parcel
import android.os.Parcelable
import jp.cytaro.firenze.entities.ExtendedLocalTime
import org.threeten.bp.OffsetDateTime

data class ShiftPatternEntity(
    val shiftPatternId: Long,
    val shiftPatternName : String,
    val abbreviation : String,
    val startWorkTime: ExtendedLocalTime,
    val endWorkTime: ExtendedLocalTime,
    val totalRestTime: Long?,
    val displayOrder: Long,
    val createdAt: OffsetDateTime,
    val updatedAt: OffsetDateTime

) : Parcelable {
    /**
     * Reads values in exactly the order writeToParcel wrote them; a mismatch would misread every
     * later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readParcelable<ExtendedLocalTime>(ShiftPatternEntity::class.java.classLoader)!!,
        parcel.readParcelable<ExtendedLocalTime>(ShiftPatternEntity::class.java.classLoader)!!,
        if(parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readLong(),
        parcel.readSerializable() as OffsetDateTime,
        parcel.readSerializable() as OffsetDateTime
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(shiftPatternId)
        parcel.writeString(shiftPatternName)
        parcel.writeString(abbreviation)
        parcel.writeParcelable(startWorkTime, flags)
        parcel.writeParcelable(endWorkTime, flags)
        // A nullable Long is stored as a presence flag: null writes only 0, while 30 writes 1 and
        // then 30, which the constructor mirrors.
        if (totalRestTime ==null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(totalRestTime)
        }
        parcel.writeLong(displayOrder)
        parcel.writeSerializable(createdAt)
        parcel.writeSerializable(updatedAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR by name to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ShiftPatternEntity> {
        override fun createFromParcel(parcel: Parcel): ShiftPatternEntity {
            return ShiftPatternEntity(parcel)
        }

        override fun newArray(size: Int): Array<ShiftPatternEntity?> {
            return arrayOfNulls(size)
        }
    }
}
