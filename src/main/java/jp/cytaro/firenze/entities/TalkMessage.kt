/*
 * Defines an immutable chat message record that can be passed through Android Parcels.
 * writeToParcel and CREATOR.createFromParcel must stay in step, field by field and in the same
 * order. Nullable reactions are preceded by an int presence marker, so the reader knows whether a
 * Reactions payload follows.
 */
package jp.cytaro.firenze.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.Timestamp
import jp.cytaro.firenze.talk.talk_room.model.Reactions

data class TalkMessage(val documentID: String,
                       val messageType: MessageType,
                       val content: String?,
                       val postedBy: String?,
                       val detail: String?,
                       val createdAt: Timestamp?,
                       val updatedAt: Timestamp?,
                       val enabled: Boolean,
                       val isInternal: Boolean,
                       val reactions: Reactions?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(documentID)
        // The type and both timestamps go through writeParcelable, so the reader must use
        // readParcelable with a class loader at the same positions.
        out.writeParcelable(messageType, flags)
        out.writeString(content)
        out.writeString(postedBy)
        out.writeString(detail)
        out.writeParcelable(createdAt, flags)
        out.writeParcelable(updatedAt, flags)
        // Booleans are stored as ints, 1 or 0, and any nonzero value is read back as true.
        out.writeInt(if (enabled) 1 else 0)
        out.writeInt(if (isInternal) 1 else 0)
        // Marker 0 means null. Marker 1 means Reactions data follows directly in the parcel, and
        // createFromParcel checks this before calling Reactions.CREATOR.
        if (reactions == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            reactions.writeToParcel(out, flags)
        }


    }

    companion object {
        /**
         * Exposes CREATOR as a static Java field, which is where Android's Parcelable machinery
         * looks it up.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<TalkMessage> {
            // Argument order mirrors writeToParcel. documentID and messageType are asserted
            // non-null, so a parcel holding null there throws.
            override fun createFromParcel(parcel: Parcel): TalkMessage = TalkMessage(
                    parcel.readString()!!,
                    parcel.readParcelable(TalkMessage::class.java.classLoader)!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readParcelable(TalkMessage::class.java.classLoader),
                    parcel.readParcelable(TalkMessage::class.java.classLoader),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else Reactions.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(i: Int): Array<TalkMessage?> = arrayOfNulls(i)
        }
    }
}
