/*
 * A Parcelable key that describes a page to load. Data-class equality over all five fields decides
 * whether two screens share a WebView, so the same page with shouldCloseScreen true and false
 * keeps two WebViews. The Parcelable implementation is written by hand and writes and reads the
 * fields in one fixed order.
 */
package jp.cytaro.firenze.web

import android.os.Parcel
import android.os.Parcelable
import jp.cytaro.firenze.entities.ValvaTorSubSystem

/**
 * Which web application page a WebView shows, and for whom. It is also the key under which
 * WebViewManager keeps the loaded page, so two equal arguments share one WebView.
 *
 * @property subSystem the web application; its host comes from the web application config.
 * @property shopID Firestore shop ID, sent as the `shopID` query parameter.
 * @property memberID member ID in that shop, sent as the `memberID` query parameter; may be empty.
 * @property path path below the application's host, or a full URL; empty opens the host's top.
 * @property shouldCloseScreen when true the toolbar back button closes the screen instead of going
 * back in the WebView history.
 */
data class WebViewArgument(
    val subSystem: ValvaTorSubSystem,
    val shopID: String,
    val memberID: String,
    val path: String,
    val shouldCloseScreen: Boolean = false,
) : Parcelable {
    /**
     * Fields are read back in the same order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(ValvaTorSubSystem::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(subSystem, flags)
        parcel.writeString(shopID)
        parcel.writeString(memberID)
        parcel.writeString(path)
        // The Boolean is written as one byte, 1 or 0, and the constructor reads any non-zero byte
        // back as true.
        parcel.writeByte(if (shouldCloseScreen) 1 else 0)
    }

    /**
     * 0 means none of the contents are file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A companion object named CREATOR becomes the static CREATOR field that Parcelable needs in
     * order to read this class back.
     */
    companion object CREATOR : Parcelable.Creator<WebViewArgument> {
        override fun createFromParcel(parcel: Parcel): WebViewArgument {
            return WebViewArgument(parcel)
        }

        override fun newArray(size: Int): Array<WebViewArgument?> {
            return arrayOfNulls(size)
        }
    }
}
