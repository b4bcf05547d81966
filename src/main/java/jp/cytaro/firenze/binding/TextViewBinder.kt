/*
 * TextView adapters for a background drawable id, which is skipped when null, and for a bold or
 * normal typeface. Passing a null typeface keeps the default family.
 */
package jp.cytaro.firenze.binding

import android.graphics.Typeface
import android.widget.TextView
import androidx.databinding.BindingAdapter

@Suppress("DEPRECATION")
@BindingAdapter("setBackgroundResourceID")
fun TextView.setBackgroundResource(drawableId: Int?) {
    drawableId ?: return
    setBackgroundResource(drawableId)
}

@BindingAdapter("isBold")
fun TextView.setIsBold(isBold: Boolean) {
    this.setTypeface(null, if (isBold) Typeface.BOLD else Typeface.NORMAL)
}
