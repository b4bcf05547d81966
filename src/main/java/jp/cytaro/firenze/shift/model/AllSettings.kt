/*
 * Bundles a shop's ID, shift request requirement, shift patterns, shop and company settings and
 * regular weekly shifts into one Parcelable value. writeToParcel writes the fields in a fixed
 * order, and CREATOR reads them back in that same order, so the two must always change together.
 * The two nullable fields are each preceded by an int presence flag.
 */
package jp.cytaro.firenze.shift.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/**
 * 全設定
 */
data class AllSettings(
        /**
         * Firebaseの店舗に固有のID
         */
        val firebaseShopId: FirebaseShopId,
        /**
         * シフトリクエストの必須条件
         */
        val shiftRequestRequirement: ShiftRequestRequirement,
        /**
         * シフトパターン一覧
         */
        val shiftPatterns: ShiftPatternList,
        /**
         * 店舗設定
         */
        val shopShiftSetting: ShopShiftSetting,
        /**
         * 企業設定
         */
        val companyShiftSetting: CompanyShiftSettings?,
        /**
         * 恒常シフト一覧
         */
        val regularShiftList: ShiftWeek?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The first and third fields are written raw through their own writeToParcel, with no type
     * header, so the reader must call their CREATOR at exactly the same position. The second and
     * fourth go through writeParcelable, so readParcelable reads them back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        firebaseShopId.writeToParcel(dest, flags)
        dest.writeParcelable(shiftRequestRequirement, flags)
        shiftPatterns.writeToParcel(dest, flags)
        dest.writeParcelable(shopShiftSetting, flags)
        // nullの項目は存在フラグ(0/1)を先に書き込む
        if (companyShiftSetting == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            companyShiftSetting.writeToParcel(dest, flags)
        }
        // As with companyShiftSetting, 0 means null and nothing follows, while 1 means a ShiftWeek
        // follows.
        if (regularShiftList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            regularShiftList.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AllSettings> {
            override fun createFromParcel(parcel: Parcel): AllSettings {
                // The two flag tests are written differently (== 0 gives null, != 0 gives a value)
                // but mean the same thing. A null from readParcelable hits !! and throws
                // NullPointerException.
                return AllSettings(
                        FirebaseShopId.CREATOR.createFromParcel(parcel),
                        parcel.readParcelable<ShiftRequestRequirement>(AllSettings::class.java.classLoader)!!,
                        ShiftPatternList.CREATOR.createFromParcel(parcel),
                        parcel.readParcelable<ShopShiftSetting>(AllSettings::class.java.classLoader)!!,
                        if (parcel.readInt() == 0) null else CompanyShiftSettings.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() != 0) parcelableCreator<ShiftWeek>().createFromParcel(parcel) else null,
                )
            }

            override fun newArray(size: Int): Array<AllSettings?> {
                return arrayOfNulls(size)
            }
        }
    }

}
