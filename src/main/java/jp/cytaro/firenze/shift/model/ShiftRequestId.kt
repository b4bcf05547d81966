/*
 * Wraps a numeric shift request id so it can be parcelled.
 */
package jp.cytaro.firenze.shift.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShiftRequestId(val value: Long) : Parcelable
