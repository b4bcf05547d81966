/*
 * Carries a talk room's help post ID, shop ID and feedback status between Android components as a
 * Parcelable. writeToParcel writes the three fields in a fixed order, and Creator.createFromParcel
 * reads them back in that same order, so the two methods must change together.
 */
package jp.cytaro.firenze.entities

import android.os.Parcel
import android.os.Parcelable

data class HelpTalkRoomInfo(
    val helpRecruitmentId: Long,  // 対象ルームのヘルプ投稿ID
    val recruitmentShopId: String,  // 対象ルームのヘルプ投稿のショップID
    val feedbackStatus: FeedbackStatus  // 要望がついたメッセージの状態
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(helpRecruitmentId)
        out.writeString(recruitmentShopId)
        // The status is written by its constant name, and valueOf throws on read if that name no
        // longer exists.
        out.writeString(feedbackStatus.name)
    }

    class Creator : Parcelable.Creator<HelpTalkRoomInfo> {

        override fun createFromParcel(parcel: Parcel): HelpTalkRoomInfo =
            HelpTalkRoomInfo(
                helpRecruitmentId = parcel.readLong(),
                recruitmentShopId = parcel.readString()!!,
                feedbackStatus = FeedbackStatus.valueOf(parcel.readString()!!)
            )

        override fun newArray(size: Int): Array<HelpTalkRoomInfo?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HelpTalkRoomInfo> = Creator()
    }
}
