/*
 * Carries the company key, auth UID, room type and room ID of a user's talk room between Android
 * components as a Parcelable.
 */
package jp.cytaro.firenze.entities

import android.os.Parcel
import android.os.Parcelable

import jp.cytaro.firenze.talk.talk_room.TalkRoomType

data class UserTalkRoomProfile(
    val companyKey:String,
    val authUID:String,
    val type: TalkRoomType,
    val talkRoomID:String
):Parcelable{
    /**
     * Reads the fields in the exact order that writeToParcel writes them, so changing one side
     * without the other misreads the parcel; a null string fails the !! check.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readParcelable(TalkRoomType::class.java.classLoader)!!,
        parcel.readString()!!
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(companyKey)
        parcel.writeString(authUID)
        parcel.writeParcelable(type, flags)
        parcel.writeString(talkRoomID)
    }

    companion object CREATOR : Parcelable.Creator<UserTalkRoomProfile> {
        override fun createFromParcel(parcel: Parcel): UserTalkRoomProfile {
            return UserTalkRoomProfile(parcel)
        }

        override fun newArray(size: Int): Array<UserTalkRoomProfile?> {
            return arrayOfNulls(size)
        }
    }


}
