/*
 * Holds one shift pattern of a shop, with work start and end times, optional total rest time,
 * display order and timestamps, and makes it Parcelable so it can travel through an Android
 * Parcel. writeToParcel writes the fields in a fixed order, and CREATOR.createFromParcel reads
 * them back in that same order. Any field added, removed or reordered must change in both places,
 * or later reads pick up the wrong bytes.
 */
package jp.cytaro.firenze.shift.repository.entity

import android.os.Parcel
import android.os.Parcelable
import jp.cytaro.firenze.entities.ExtendedLocalTime
import org.threeten.bp.OffsetDateTime

data class ShiftPatternListEntity(
    val fsShopId: String,
    val shiftPatternId: Long,
    val shiftPatternName: String,
    val abbreviation: String,
    val startWorkTime: ExtendedLocalTime,
    val endWorkTime: ExtendedLocalTime,
    val totalRestTime: Long?,
    val displayOrder: Long,
    val createdAt: OffsetDateTime,
    val updatedAt: OffsetDateTime
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the parcel layout that createFromParcel relies on, with one write
     * per field except totalRestTime.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(fsShopId)
        out.writeLong(shiftPatternId)
        out.writeString(shiftPatternName)
        out.writeString(abbreviation)
        out.writeParcelable(startWorkTime, flags)
        out.writeParcelable(endWorkTime, flags)
        // A 0/1 int flag comes first so null can be told apart from any rest time: 45 writes 1
        // then 45, while null writes only 0.
        when (totalRestTime) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeLong(totalRestTime)
            }
        }
        out.writeLong(displayOrder)
        // The timestamps go through Java serialization, so they are read back with
        // readSerializable and a cast.
        out.writeSerializable(createdAt)
        out.writeSerializable(updatedAt)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ShiftPatternListEntity> = object : Parcelable.Creator<ShiftPatternListEntity> {
            // Each !! throws if the parcel held null where a non-null field is required.
            override fun createFromParcel(parcel: Parcel): ShiftPatternListEntity = ShiftPatternListEntity(
                fsShopId = parcel.readString()!!,
                shiftPatternId = parcel.readLong(),
                shiftPatternName = parcel.readString()!!,
                abbreviation = parcel.readString()!!,
                startWorkTime = parcel.readParcelable(ShiftPatternListEntity::class.java.classLoader)!!,
                endWorkTime = parcel.readParcelable(ShiftPatternListEntity::class.java.classLoader)!!,
                totalRestTime = when (parcel.readInt()) {
                    // Flag 0 means no long follows; any other flag value reads the long.
                    0 -> null
                    else -> parcel.readLong()
                },
                displayOrder = parcel.readLong(),
                createdAt = parcel.readSerializable() as OffsetDateTime,
                updatedAt = parcel.readSerializable() as OffsetDateTime
            )

            override fun newArray(size: Int): Array<ShiftPatternListEntity?> = arrayOfNulls(size)
        }
    }
}
