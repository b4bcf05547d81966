/*
 * Adapts a user to ChatKit's IUser and parcels the id, name and avatar in that order. UNKNOWN
 * stands in for a user who has left, and toAuthor builds an Author from a User entity.
 */
package jp.cytaro.firenze.talk.talk_room.model

import android.os.Parcel
import jp.cytaro.firenze.entities.User

data class Author(
    private val id: String?,
    private val name: String,
    private var avatar: String?
) : com.stfalcon.chatkit.commons.models.IUser, android.os.Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()
    ) {
    }

    override fun getAvatar(): String? = avatar

    override fun getName(): String = name

    override fun getId(): String? = id

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(avatar)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : android.os.Parcelable.Creator<Author> {
        override fun createFromParcel(parcel: Parcel): Author {
            return Author(parcel)
        }

        override fun newArray(size: Int): Array<Author?> {
            return arrayOfNulls(size)
        }
    }
}
val UNKNOWN = Author("", "退室済みのユーザー", "")
fun User.toAuthor(): Author {
    // A missing displayName becomes an empty string because name is non-null.
    return Author(documentID, displayName ?: "", avatarURL)
}
