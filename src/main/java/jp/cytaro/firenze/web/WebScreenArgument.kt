/*
 * Bundles a WebViewArgument with a shop name so both travel together as one Parcelable. The fields
 * are written and read back in the same order.
 */
package jp.cytaro.firenze.web

import android.os.Parcel
import android.os.Parcelable

data class WebScreenArgument(
        val webViewArgument: WebViewArgument,
        val shopName: String,
) : Parcelable {
    /**
     * Reads fields in write order; !! throws if either one is missing.
     */
    constructor(parcel: Parcel) : this(
            parcel.readParcelable(WebViewArgument::class.java.classLoader)!!,
            parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(webViewArgument, flags)
        parcel.writeString(shopName)
    }

    override fun describeContents(): Int {
        // Zero, since no file descriptors are written.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WebScreenArgument> {
        override fun createFromParcel(parcel: Parcel): WebScreenArgument {
            return WebScreenArgument(parcel)
        }

        override fun newArray(size: Int): Array<WebScreenArgument?> {
            return arrayOfNulls(size)
        }
    }

}
