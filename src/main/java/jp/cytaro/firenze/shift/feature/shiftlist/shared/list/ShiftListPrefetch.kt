/*
 * Stores an application Context given at construction and declares no other members.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.shared.list

import android.content.Context

class ShiftListPrefetch(
    private val appContext: Context
) {

}
