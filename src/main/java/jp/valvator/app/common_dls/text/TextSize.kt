/*
 * Shared font-size scale of three sp values, from 12 for small up to 20 for large.
 */
package jp.valvator.app.common_dls.text

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

object TextSize {
    /**
     * 小
     */
    val small: TextUnit = 12.sp

    /**
     * 中
     */
    val medium: TextUnit = 16.sp

    /**
     * 大
     */
    val large: TextUnit = 20.sp
}
