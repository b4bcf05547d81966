/*
 * Contract for child rows that can be switched on and off and stored as Parcelables.
 */
package jp.cytaro.firenze.ui

import android.os.Parcelable

/**
 * A child row of a [ParentItemModel]; the parent pushes its enabled flag down through [setEnable].
 */
interface ChildItemModel : Parcelable {
    fun isEnable(): Boolean

    fun setEnable(enable: Boolean)
}
