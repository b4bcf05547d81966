/*
 * Enumerates sub-system identifiers with their string keys and parcels them by ordinal.
 */
package jp.cytaro.firenze.entities

import android.os.Parcel
import android.os.Parcelable

enum class ValvaTorSubSystem(val value: String) : Parcelable {
    HOME("home"),
    NOTE("note"),
    SKILL_UP("skillUp"),
    DAILY_REPORT("dailyReport"),
    SEND_STAR("sendStar"),
    CONTACT_HQ("contactHq"),
    SHIFT("shift"),
    HELP_RECRUITMENT("help_recruitment_start"),
    HELP_RECRUITMENT_DELETE("help_recruitment_delete"),
    SHOP_MEMBER_LIST("shopMemberList"),
    TASK("task"),
    COUPON("coupon"),
    MINI_BONUS("bonus"),
    SURVEY("survey"),
    MSP("msp"),
    WORK_FLOW("simpleApplication");

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the ordinal is written, so reordering constants changes which constant an
        // already-written parcel reads back as.
        parcel.writeInt(ordinal)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ValvaTorSubSystem> {
        override fun createFromParcel(parcel: Parcel): ValvaTorSubSystem {
            val v = parcel.readInt()
            // An ordinal matching no constant throws NoSuchElementException.
            return values().first { it.ordinal == v }
        }

        override fun newArray(size: Int): Array<ValvaTorSubSystem?> {
            return arrayOfNulls(size)
        }

        /**
         * Matches the exact key, also accepts "dairyReport" as DAILY_REPORT and returns null for
         * any other key.
         */
        fun from(value: String): ValvaTorSubSystem? = values().firstOrNull { v -> v.value == value }
            ?: if (value == "dairyReport") DAILY_REPORT else null
    }
}
