/*
 * A shift pattern entity that can be passed through an Android Parcel. writeToParcel writes each
 * field in a fixed order and CREATOR.createFromParcel reads them back in that same order. Nested
 * value types write and read their own fields through their own CREATORs.
 */
package jp.cytaro.firenze.shift.model

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.OffsetDateTime

/**
 * シフトパターンのエンティティ。
 */
data class ShiftPattern(
    val id: ShiftPatternId,
    /**
     * 表示順序。
     */
    val displayOrder: Long,
    val name: ShiftPatternName,
    val workingHours: WorkingHours,
    /**
     * 総休憩時間
     */
    val totalRestTime: Long?,
    val createdAt: OffsetDateTime,
    val updateAt: OffsetDateTime
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcel reads are positional, so this write order must match createFromParcel exactly, or
     * later fields are read from the wrong bytes.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        id.writeToParcel(dest, flags)
        dest.writeLong(displayOrder)
        name.writeToParcel(dest, flags)
        workingHours.writeToParcel(dest, flags)
        // An int flag marks presence: 0 means null and no long follows. For 45, it writes 1 and
        // then 45.
        if (totalRestTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(totalRestTime)
        }
        // Both timestamps go through Java serialization and are cast back to OffsetDateTime when
        // read.
        dest.writeSerializable(createdAt)
        dest.writeSerializable(updateAt)
    }

    companion object CREATOR : Parcelable.Creator<ShiftPattern> {
        override fun createFromParcel(parcel: Parcel): ShiftPattern {
            return ShiftPattern(
                id = ShiftPatternId.CREATOR.createFromParcel(parcel),
                displayOrder = parcel.readLong(),
                name = ShiftPatternName.CREATOR.createFromParcel(parcel),
                workingHours = WorkingHours.CREATOR.createFromParcel(parcel),
                totalRestTime = if (parcel.readInt() == 0) {
                    // A flag of 0 means no long was written, so nothing more is read for this
                    // field.
                    null
                } else {
                    parcel.readLong()
                },
                createdAt = parcel.readSerializable() as OffsetDateTime,
                updateAt = parcel.readSerializable() as OffsetDateTime
            )
        }

        override fun newArray(size: Int): Array<ShiftPattern?> {
            return arrayOfNulls(size)
        }
    }
}
