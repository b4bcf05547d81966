/*
 * Holds a company record whose fields other than the key may be null, and lets it pass between
 * Android components as a Parcelable. writeToParcel writes the fields in a fixed order and puts a
 * 0/1 presence flag before the nullable booleans and the status map. CREATOR reads them back in
 * exactly that order, so a change to one side must be mirrored in the other. The service checks
 * look names up in the services list and treat a null list as having no services.
 */
package jp.cytaro.firenze.entities

import android.os.Parcel
import android.os.Parcelable

import com.google.firebase.Timestamp

data class Company(
    val companyKey: String,
    val createdAt: Timestamp? = null,
    val enabled: Boolean? = null,
    val name: String? = null, // 企業名
    val services: List<String>? = null,
    val shopMode: String? = null,
    val updatedAt: Timestamp? = null,
    val memberStatusEnabled: Boolean? = null, // 会員ステータスの利用有無
    val memberStatuses: Map<String, Status>? = null // 会員ステータス
) : Entity, Parcelable {
    override val entityID: String
        get() = companyKey

    /**
     * Matches the sub-system's value string against services, and gives false when services is
     * null.
     */
    fun isValidService(subSystem: ValvaTorSubSystem): Boolean {
        return this.services?.contains(subSystem.value) ?: false
    }

    fun isValidService(serviceName: String): Boolean {
        return this.services?.contains(serviceName) ?: false
    }

    /**
     * True when services holds "accessControl" or "gateApp"; each elvis binds tighter than ||, so
     * a null list gives false instead of throwing.
     */
    val isValidEmployeeID: Boolean
        get() {
            return this.services?.contains("accessControl") ?: false
                    || this.services?.contains("gateApp") ?: false
        }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(companyKey)
        parcel.writeParcelable(createdAt, flags)
        // A nullable Boolean is written as a presence flag, followed by 1 or 0 only when present:
        // null gives 0, true gives 1,1 and false gives 1,0.
        if (enabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (enabled) 1 else 0)
        }
        parcel.writeString(name)
        parcel.writeStringList(services)
        parcel.writeString(shopMode)
        parcel.writeParcelable(updatedAt, flags)
        if (memberStatusEnabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (memberStatusEnabled) 1 else 0)
        }
        // The map is written as a flag, then the entry count, then each key and its Status in
        // iteration order.
        if (memberStatuses == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(memberStatuses.size)
            memberStatuses.entries.forEach {
                parcel.writeString(it.key)
                parcel.writeParcelable(it.value, flags)
            }
        }
    }

    companion object {
        const val SHOP_MODE_TENANT = "tenant"

        @JvmField
        val CREATOR = object : Parcelable.Creator<Company> {
            override fun createFromParcel(parcel: Parcel) = Company(
                parcel.readString()!!,
                parcel.readParcelable<Timestamp>(Company::class.java.classLoader),
                when {
                    // Each branch calls readInt, so the flag is consumed first and the second
                    // branch reads the value only when the flag is nonzero: 1,1 gives true, 1,0
                    // gives false and 0 gives null.
                    parcel.readInt() == 0 -> null
                    parcel.readInt() != 0 -> true
                    else -> false
                },
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readParcelable<Timestamp>(Company::class.java.classLoader),
                when {
                    parcel.readInt() == 0 -> null
                    parcel.readInt() != 0 -> true
                    else -> false
                },
                when {
                    // Reads the flag, then the count, then that many key and Status pairs,
                    // mirroring writeToParcel.
                    parcel.readInt() == 0 -> null
                    else -> (0 until parcel.readInt())
                        .map {
                            parcel.readString() to
                                    parcel.readParcelable<Status>(Company::class.java.classLoader)
                        }
                        .toMap() as Map<String, Status>
                },
            )

            override fun newArray(size: Int) = arrayOfNulls<Company?>(size)
        }
    }
}
