/*
 * Holds the zoom bounds, the starting zoom and a middle zoom, and makes them Parcelable so they
 * can be passed through a Bundle. By default the starting zoom is the largest and the middle zoom
 * is halfway between the bounds, so bounds of 1 and 3 give a middle of 2.
 */
package jp.cytaro.firenze.entities

import android.os.Parcel
import android.os.Parcelable

/** Zoomの倍率 */
data class ZoomScale(
    /** 最少倍率 */
    val minScale: Float,

    /** 最大倍率 */
    val maxScale: Float,

    /** 初期倍率 */
    val initialScale: Float = maxScale,

    /** 中間倍率 */
    val mediumScale: Float = minScale + (maxScale - minScale) / 2
) : Parcelable {

    /**
     * Reads the four floats in the same order that writeToParcel writes them, so the two methods
     * must be changed together.
     */
    constructor(parcel: Parcel) : this(
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(minScale)
        parcel.writeFloat(maxScale)
        parcel.writeFloat(initialScale)
        parcel.writeFloat(mediumScale)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ZoomScale> {
        override fun createFromParcel(parcel: Parcel): ZoomScale = ZoomScale(parcel)

        override fun newArray(size: Int): Array<ZoomScale?> = arrayOfNulls(size)
    }
}
