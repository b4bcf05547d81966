/*
 * Groups the ids of the users who reacted with one emoji and checks whether a given uid is among
 * them. It parcels the emoji name, then a count, then each id.
 */
package jp.cytaro.firenze.talk.talk_room.model

import android.os.Parcel

data class Reaction(
    val emoji: Emoji,
    val userList: List<ReactionUserId>,
) : android.os.Parcelable {
    fun hasMyReaction(uid: String?): Boolean {
        // A null uid never matches, since every ReactionUserId value is non-null.
        return userList.any { it.value == uid }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(emoji.name)
        val userList = this.userList
        parcel.writeInt(userList.size)
        userList.forEach { userId ->
            userId.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : android.os.Parcelable.Creator<Reaction> {
        override fun createFromParcel(parcel: Parcel): Reaction {
            // Reads the fields in writeToParcel's order. valueOf throws IllegalArgumentException
            // if the stored name is no longer an Emoji entry.
            val emoji = Emoji.valueOf(parcel.readString()!!)
            val size = parcel.readInt()
            // The count read first tells the loop how many ReactionUserId records follow in the
            // parcel.
            buildList(size) {
                repeat(size) {
                    add(
                        ReactionUserId.CREATOR.createFromParcel(parcel)
                    )
                }
            }.let {
                return Reaction(emoji, it)
            }
        }

        override fun newArray(size: Int): Array<Reaction?> {
            return arrayOfNulls(size)
        }
    }

}
