/*
 * Holds one chat room as seen by a user and lets Android pass it between components as a
 * Parcelable. writeToParcel writes every constructor value in a fixed order and
 * Creator.createFromParcel reads them back in that same order, so the two must change together.
 * Nullable booleans, the help-room info and the permissions map are each written after an int
 * presence flag. CREATOR in the companion object is how the platform finds the Creator.
 */
package jp.cytaro.firenze.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.Timestamp

data class UserTalkRoom(
    val id: String,
    val name: String,
    val shopID: String?,
    val memberCount: Int,
    val latestMessageTime: Timestamp?,
    val latestMessage: LatestMessage?,
    val unreadCount: Int,
    val minimumLoadingTime: Timestamp?,
    val lastReadMessageTime: Timestamp?,
    val hasUnread: Boolean,
    val helpTalkRoomInfo: HelpTalkRoomInfo?,
    val archived: Boolean?,
    val createdAt: Timestamp,
    val updatedAt: Timestamp,
    val notificationable: Boolean?,
    val permissions: Map<String, Boolean>?,
    val logoURL: String?
) : Parcelable {
    /**
     * Declared in the body, so it is left out of equals, hashCode, toString and copy, and it is
     * recomputed whenever the constructor runs, including after unparceling.
     */
    val isHelpRoom: Boolean = helpTalkRoomInfo != null

    /**
     * Inserting, removing or reordering a write here shifts every later read in createFromParcel
     * unless the same change is made there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(shopID)
        parcel.writeInt(memberCount)
        // writeParcelable records null itself, so these nullable timestamps need no separate
        // presence flag.
        parcel.writeParcelable(latestMessageTime, flags)
        parcel.writeParcelable(latestMessage, flags)
        parcel.writeInt(unreadCount)
        parcel.writeParcelable(minimumLoadingTime, flags)
        parcel.writeParcelable(lastReadMessageTime, flags)
        // Booleans are stored as ints, 1 for true and 0 for false.
        parcel.writeInt(if (hasUnread) 1 else 0)
        // Nullable values are preceded by a presence flag (0 = null, 1 = present)
        if (helpTalkRoomInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            helpTalkRoomInfo.writeToParcel(parcel, flags)
        }
        // Three states: null writes [0], true writes [1, 1] and false writes [1, 0].
        if (archived == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (archived) 1 else 0)
        }
        parcel.writeParcelable(createdAt, flags)
        parcel.writeParcelable(updatedAt, flags)
        if (notificationable == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (notificationable) 1 else 0)
        }
        if (permissions == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // The map is written as its size followed by key/value pairs, e.g. {"a": true} becomes
            // 1, 1, "a", 1 after the presence flag.
            parcel.writeInt(permissions.size)
            for ((k, v) in permissions) {
                parcel.writeString(k)
                parcel.writeInt(if (v) 1 else 0)
            }
        }
        parcel.writeString(logoURL)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<UserTalkRoom> {
        override fun createFromParcel(parcel: Parcel): UserTalkRoom {
            return UserTalkRoom(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                parcel.readParcelable(UserTalkRoom::class.java.classLoader),
                parcel.readParcelable(UserTalkRoom::class.java.classLoader),
                parcel.readInt(),
                parcel.readParcelable(UserTalkRoom::class.java.classLoader),
                parcel.readParcelable(UserTalkRoom::class.java.classLoader),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else HelpTalkRoomInfo.CREATOR.createFromParcel(parcel),
                when (parcel.readInt()) {
                    // A flag of 0 means null and no value follows; any other flag means the next
                    // int holds the boolean.
                    0 -> null
                    else -> parcel.readInt() != 0
                },
                parcel.readParcelable(UserTalkRoom::class.java.classLoader)!!,
                parcel.readParcelable(UserTalkRoom::class.java.classLoader)!!,
                when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt() != 0
                },
                when (parcel.readInt()) {
                    0 -> null
                    else -> {
                        // Exactly size key/value pairs are read so the cursor lands on logoURL.
                        val size = parcel.readInt()
                        val map: MutableMap<String, Boolean> = mutableMapOf()
                        for (i in 0 until size) {
                            map[parcel.readString()!!] = parcel.readInt() != 0
                        }
                        map
                    }
                },
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<UserTalkRoom?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserTalkRoom> = Creator()
    }
}
