/*
 * Holds the header, footer and button colours and the logo URL for an ID card screen, and is
 * Parcelable so it can be passed on. toIDCardParams picks the approved or pre-approved branch from
 * an AccessControl, then turns that branch's colour code strings into colour ints through toColor.
 */
package jp.cytaro.firenze.entities

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable

import jp.cytaro.firenze.repository.AccessControl

data class IDCardParams(
    val headerColor:Int,
    val footerColor:Int,
    val buttonColor:Int,
    val logoURL: String
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(headerColor)
        parcel.writeInt(footerColor)
        parcel.writeInt(buttonColor)
        parcel.writeString(logoURL)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IDCardParams> {
        override fun createFromParcel(parcel: Parcel): IDCardParams {
            return IDCardParams(parcel)
        }

        override fun newArray(size: Int): Array<IDCardParams?> {
            return arrayOfNulls(size)
        }
    }
}

/**
 * The registration flag selects both the colorCodeAssets key and the logo. If no asset exists for
 * that key, error throws IllegalStateException.
 */
fun toIDCardParams(accessControl: AccessControl, isRegistered: Boolean): IDCardParams {
    val pair =
        if (isRegistered) {
            "approved" to accessControl.approvedLogoURL
        }
        else {
            "preApproved" to accessControl.preApprovedLogoURL
        }

    val asset = accessControl.colorCodeAssets[pair.first] ?: error("")
    return IDCardParams(
        headerColor = asset.header.toColor(),
        footerColor = asset.footer.toColor(),
        buttonColor = asset.closeButton.toColor(),
        logoURL = pair.second ?: ""
    )
}

// null や不正な色コードは白にする
private fun String?.toColor(): Int =
    if (this == null) {
        Color.parseColor("#FFFFFF")
    }
    else {
        // parseColor throws on text it cannot read, such as "#12", so runCatching turns that into
        // white, while "#FF0000" parses as red.
        runCatching {
            Color.parseColor(this)
        }.getOrDefault(Color.parseColor("#FFFFFF"))
    }
