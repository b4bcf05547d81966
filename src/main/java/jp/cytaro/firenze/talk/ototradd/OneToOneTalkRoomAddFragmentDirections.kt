/*
 * Navigation directions from the talk room add screen to the shop list dialog. The shops to choose
 * from go into the action's argument Bundle as a parcelable array. The private constructor leaves
 * the companion factory as the only way to build the action.
 */
package jp.cytaro.firenze.talk.ototradd

import android.os.Bundle

import androidx.navigation.NavDirections

import jp.cytaro.firenze.R
import jp.cytaro.firenze.my_page.MyPageShop

class OneToOneTalkRoomAddFragmentDirections private constructor() {

    companion object {
        fun actionOneToOneTalkRoomAddFragmentToShopListDialogFragment(
            shopArray: Array<MyPageShop>
        ): NavDirections = ActionOneToOneTalkRoomAddFragmentToShopListDialogFragment(shopArray)
    }

    private data class ActionOneToOneTalkRoomAddFragmentToShopListDialogFragment(
        val shopArray: Array<MyPageShop>
    ) : NavDirections {

        /**
         * Navigation resolves the destination through this action id.
         */
        override val actionId: Int =
            R.id.action_oneToOneTalkRoomAddFragment_to_shopListDialogFragment

        override val arguments: Bundle
            get() {
                // A new Bundle is built on each read, with the array stored under the "shopArray"
                // key.
                val bundle = Bundle()
                bundle.putParcelableArray("shopArray", shopArray)
                return bundle
            }

        @Suppress("RedundantIf")
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionOneToOneTalkRoomAddFragmentToShopListDialogFragment) return false

            if (shopArray != other.shopArray) return false
            return true
        }

        /**
         * The hash is taken from the array's contents, so two actions whose arrays hold equal
         * shops hash alike.
         */
        override fun hashCode() = shopArray.contentHashCode()

        override fun toString() = "ActionOneToOneTalkRoomAddFragmentToShopListDialogFragment(" +
                "shopArray=${shopArray.contentToString()}" +
                ")"
    }
}
