/*
 * Three states for a member row's remove icon, parcelled as their integer id and restored by
 * matching that id.
 */
package jp.cytaro.firenze.talk.talk_member_list

import android.os.Parcel
import android.os.Parcelable

enum class RemoveButtonState(val id: Int) : Parcelable {
    VISIBLE(0),
    INDENT(1),
    GONE(2);

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RemoveButtonState> {
        override fun createFromParcel(parcel: Parcel): RemoveButtonState {
            val value = parcel.readInt()
            // first throws NoSuchElementException when no constant has the id read, for example 3.
            return values().first { it.id == value }
        }

        override fun newArray(size: Int): Array<RemoveButtonState?> {
            return arrayOfNulls(size)
        }
    }
}
