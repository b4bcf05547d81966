/*
 * Wraps a shop identifier string so it can be parcelled.
 */
package jp.cytaro.firenze.shift.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShopId(val value: String) : Parcelable
