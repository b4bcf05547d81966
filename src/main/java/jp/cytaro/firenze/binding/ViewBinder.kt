/*
 * Tints a view's background with one colour for every state; a null colour changes nothing.
 */
package jp.cytaro.firenze.binding

import android.content.res.ColorStateList
import android.view.View
import androidx.core.view.ViewCompat
import androidx.databinding.BindingAdapter

@BindingAdapter("android:backgroundTint")
fun View.setBackgroundTint(color: Int?) {
    color?.let { ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(color)) }
}
