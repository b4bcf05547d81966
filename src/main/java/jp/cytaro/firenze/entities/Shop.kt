/*
 * A shop record built from a Firestore DocumentSnapshot by toShop and made Parcelable.
 * writeToParcel and the Parcel constructor must use the same field order, and each boolean travels
 * as a single byte.
 */
package jp.cytaro.firenze.entities

import android.os.Parcel
import android.os.Parcelable

import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentSnapshot

import jp.cytaro.firenze.ext.getTimestampOrEstimate

data class Shop(
    val documentId: String,
    val name: String,
    val managementCode: String,
    val address: String?,
    val area: String?,
    val division: String?,
    val brand: String?,
    val isHq: Boolean,
    val createdAt: Timestamp,
    val updatedAt: Timestamp,
    val enabled: Boolean
): Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. The three non-null strings are
     * cast, so a null there throws. A boolean is true for any nonzero byte.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() as String,
        parcel.readString() as String,
        parcel.readString() as String,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readParcelable(Timestamp::class.java.classLoader) as Timestamp,
        parcel.readParcelable(Timestamp::class.java.classLoader) as Timestamp,
        parcel.readByte() != 0.toByte()
    ) {
    }

    /**
     * This order is the parcel layout, and the constructor must match it. For example, isHq true
     * is written as byte 1 and read back as true.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(documentId)
        parcel.writeString(name)
        parcel.writeString(managementCode)
        parcel.writeString(address)
        parcel.writeString(area)
        parcel.writeString(division)
        parcel.writeString(brand)
        parcel.writeByte(if (isHq) 1 else 0)
        parcel.writeParcelable(createdAt, flags)
        parcel.writeParcelable(updatedAt, flags)
        parcel.writeByte(if (enabled) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Shop> {
        override fun createFromParcel(parcel: Parcel): Shop {
            return Shop(parcel)
        }

        override fun newArray(size: Int): Array<Shop?> {
            return arrayOfNulls(size)
        }
    }

}

/**
 * Hard casts make a missing name, managementCode or enabled throw. isHq falls back to false when
 * it is absent or not a Boolean. Both timestamps are force-unwrapped, so a null from
 * getTimestampOrEstimate throws.
 */
fun toShop(snapshot: DocumentSnapshot): Shop {
    return Shop(
        documentId = snapshot.id,
        name = snapshot["name"] as String,
        managementCode = snapshot["managementCode"] as String,
        address = snapshot["address"] as String?,
        area = snapshot["area"] as String?,
        division = snapshot["division"] as String?,
        brand = snapshot["brand"] as String?,
        isHq = snapshot["isHq"] as? Boolean ?: false,
        createdAt = snapshot.getTimestampOrEstimate("createdAt")!!,
        updatedAt = snapshot.getTimestampOrEstimate("updatedAt")!!,
        enabled = snapshot["enabled"] as Boolean
    )
}

@JvmName("toShopFromSnapshot")
fun DocumentSnapshot.toShop(): Shop = toShop(this)
