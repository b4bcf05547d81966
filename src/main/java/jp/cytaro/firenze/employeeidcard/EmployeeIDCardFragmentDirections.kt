/*
 * Builds navigation actions from the my-page screen to a shop list dialog, a QR code viewer dialog
 * and a photo registration screen. Each private class pairs a fixed action id with the values it
 * carries, and packs them into a new Bundle every time arguments is read. Callers can obtain these
 * actions only through the companion factory functions, which return them as plain NavDirections.
 */
package jp.cytaro.firenze.employeeidcard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import jp.cytaro.firenze.R
import jp.cytaro.firenze.entities.ZoomScale
import jp.cytaro.firenze.my_page.MyPageShop

class EmployeeIDCardFragmentDirections private constructor() {
    private data class ActionMyPageFragmentToShopListDialogFragment(
        val shopArray: Array<MyPageShop>
    ) : NavDirections {
        override val actionId: Int = R.id.action_myPageFragment_to_shopListDialogFragment

        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle get() {
            val result = Bundle()
            // Arrays keep their element type at run time, so this cast succeeds only if MyPageShop
            // implements Parcelable; otherwise reading arguments throws ClassCastException.
            result.putParcelableArray("shopArray", this.shopArray as Array<Parcelable>)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionMyPageFragmentToShopListDialogFragment) return false
            // Arrays are compared by reference here, so two actions holding distinct arrays with
            // equal contents are not equal.
            if (shopArray != other.shopArray) return false

            return true
        }

        override fun hashCode(): Int {
            // Identical arrays give identical content hashes, so actions that are equal under the
            // reference check above always hash alike.
            return shopArray.contentHashCode()
        }

        override fun toString(): String {
            return "ActionMyPageFragmentToShopListDialogFragment(shopArray=${shopArray.contentToString()})"
        }
    }

    private data class ActionMyPageFragmentToQRCodeViewerDialogFragment(
        val imageURI: String,
        val scale: ZoomScale?
    ) : NavDirections {
        override val actionId: Int = R.id.action_myPageFragment_to_QRCodeViewerDialogFragment

        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("imageURI", this.imageURI)
            // The check is made on the ZoomScale class rather than on the value, so a null scale
            // is still stored under the key. Parcelable is tried before Serializable, and a type
            // that is neither makes reading arguments throw.
            if (Parcelable::class.java.isAssignableFrom(ZoomScale::class.java)) {
                result.putParcelable("scale", this.scale as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(ZoomScale::class.java)) {
                result.putSerializable("scale", this.scale as Serializable?)
            } else {
                throw UnsupportedOperationException(ZoomScale::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionMyPageFragmentToQRCodeViewerDialogFragment) return false
            if (imageURI != other.imageURI) return false
            if (scale != other.scale) return false

            return true
        }

        override fun hashCode(): Int {
            var result = imageURI.hashCode()
            // For example, with a null scale the hash is 31 times the hash of imageURI plus 0.
            result = 31 * result + (scale?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ActionMyPageFragmentToQRCodeViewerDialogFragment(imageURI=$imageURI, scale=$scale)"
        }
    }

    private data class ActionMyPageFragmentToPohtoRegistFragment(
        val status: Long
    ) : NavDirections {
        override val actionId: Int = R.id.action_myPageFragment_to_pohtoRegistFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            // The status is stored as a primitive long, so it is always present in the bundle.
            result.putLong("status", this.status)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionMyPageFragmentToPohtoRegistFragment) return false
            if (status != other.status) return false

            return true
        }

        override fun hashCode(): Int {
            return status.hashCode()
        }

        override fun toString(): String {
            return "ActionMyPageFragmentToPohtoRegistFragment(status=$status)"
        }
    }

    /**
     * These factories are the only callers of the private constructors. Their NavDirections return
     * type hides which concrete action class they build.
     */
    companion object {
        fun actionMyPageFragmentToShopListDialogFragment(
            shopArray: Array<MyPageShop>
        ): NavDirections =
            ActionMyPageFragmentToShopListDialogFragment(shopArray)

        fun actionMyPageFragmentToQRCodeViewerDialogFragment(
            imageURI: String,
            scale: ZoomScale?
        ): NavDirections =
            ActionMyPageFragmentToQRCodeViewerDialogFragment(imageURI, scale)

        fun actionMyPageFragmentToPohtoRegistFragment(status: Long): NavDirections =
            ActionMyPageFragmentToPohtoRegistFragment(status)
    }
}
