/*
 * Builds the navigation request that carries an AddTalkRoomConfirmArgument along the action from
 * addTalkRoomFragment to addTalkRoomConfirmFragment. Callers get it only from the companion
 * factory, which wraps the argument in a private data class that Navigation reads through actionId
 * and arguments.
 */
package jp.cytaro.firenze.talk.add_talk_room

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import jp.cytaro.firenze.R
import jp.cytaro.firenze.talk.add_talk_room.confirm.AddTalkRoomConfirmArgument

class AddTalkRoomFragmentDirections private constructor() {

    private data class ActionAddTalkRoomFragmentToAddTalkRoomConfirmFragment(val ARG: AddTalkRoomConfirmArgument) : NavDirections {

        override val actionId: Int get() = R.id.action_addTalkRoomFragment_to_addTalkRoomConfirmFragment

        /**
         * Builds a new Bundle on each read and stores the argument under the key "ARG", which the
         * receiving side must read with the same key. If the argument type is neither Parcelable
         * nor Serializable, the exception is raised here rather than when the directions are
         * created.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(AddTalkRoomConfirmArgument::class.java)) {
                result.putParcelable("ARG", ARG as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(AddTalkRoomConfirmArgument::class.java)) {
                result.putSerializable("ARG", ARG as Serializable)
            } else {
                throw UnsupportedOperationException(AddTalkRoomConfirmArgument::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    companion object {
        fun actionAddTalkRoomFragmentToAddTalkRoomConfirmFragment(ARG: AddTalkRoomConfirmArgument): NavDirections =
            ActionAddTalkRoomFragmentToAddTalkRoomConfirmFragment(ARG)
    }
}
