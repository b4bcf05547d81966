/*
 * Models a shop's shift setting as either NotDefine or Define, and makes both Parcelable by hand.
 * NotDefine writes one int marker, and its creator reads that marker back and returns the
 * singleton. Define writes its fields in a fixed order, and its CREATOR reads them back in the
 * same order.
 */
package jp.cytaro.firenze.shift.model

import android.os.Parcel
import android.os.Parcelable

import org.threeten.bp.OffsetDateTime
import kotlinx.parcelize.parcelableCreator

sealed class ShopShiftSetting : Parcelable {

    object NotDefine : ShopShiftSetting() {
        // 状態を持たないため固定値のみ書き込む
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        override fun describeContents(): Int = 0

        @JvmField
        val CREATOR: Parcelable.Creator<NotDefine> = object : Parcelable.Creator<NotDefine> {
            override fun createFromParcel(parcel: Parcel): NotDefine {
                // Reading the int moves the parcel past this object, so data that follows it is
                // read from the right position.
                parcel.readInt()
                return NotDefine
            }

            override fun newArray(size: Int): Array<NotDefine?> = arrayOfNulls(size)
        }
    }

    data class Define(
            val companyID: String,
            val shopID: ShopId,
            val fsShopID: FirebaseShopId,
            val enableShiftPattern: Boolean,
            val enableConfirmationShiftFromApp: Boolean,
            val createdAt: OffsetDateTime,
            val updatedAt: OffsetDateTime
    ) : ShopShiftSetting() {
        /**
         * Parcel data has no field names, so this order must match createFromParcel exactly.
         * Reordering either side misreads every field after the change.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(companyID)
            shopID.writeToParcel(dest, flags)
            fsShopID.writeToParcel(dest, flags)
            // Booleans are stored as 1 or 0; the reader treats any nonzero int as true.
            dest.writeInt(if (enableShiftPattern) 1 else 0)
            dest.writeInt(if (enableConfirmationShiftFromApp) 1 else 0)
            // OffsetDateTime is written with Java serialization, and the reader casts it back.
            dest.writeSerializable(createdAt)
            dest.writeSerializable(updatedAt)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Define> {
            override fun createFromParcel(parcel: Parcel): Define {
                // writeToParcel always writes a non-null companyID, so !! holds for parcels it
                // produced; a null string throws NullPointerException.
                val companyID = parcel.readString()!!
                // parcelableCreator looks up ShopId's creator, and it must read exactly what
                // shopID.writeToParcel wrote.
                val shopID: ShopId = parcelableCreator<ShopId>().createFromParcel(parcel)
                val fsShopID: FirebaseShopId = FirebaseShopId.CREATOR.createFromParcel(parcel)
                val enableShiftPattern: Boolean = parcel.readInt() != 0
                val enableConfirmationShiftFromApp: Boolean = parcel.readInt() != 0
                val createdAt: OffsetDateTime = parcel.readSerializable() as OffsetDateTime
                val updatedAt: OffsetDateTime = parcel.readSerializable() as OffsetDateTime
                return Define(companyID, shopID, fsShopID, enableShiftPattern, enableConfirmationShiftFromApp, createdAt, updatedAt)
            }

            override fun newArray(size: Int): Array<Define?> = arrayOfNulls(size)
        }

    }
}
