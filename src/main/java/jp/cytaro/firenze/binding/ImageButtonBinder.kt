/*
 * Binding adapters for ImageButton; each leaves the button untouched when the bound value is null.
 */
package jp.cytaro.firenze.binding

import android.graphics.PorterDuff
import android.widget.ImageButton
import androidx.databinding.BindingAdapter

@BindingAdapter("android:src")
fun ImageButton.setSrc(resourceID: Int?) {
    resourceID?.let { this.setImageResource(it) }
}

@Suppress("DEPRECATION")
@BindingAdapter("vectorDrawableTint")
fun ImageButton.setVectorDrawableTint(color: Int?) {
    // SRC_IN recolours every opaque pixel with the bound colour and keeps the drawable's shape.
    color?.let { setColorFilter(it, PorterDuff.Mode.SRC_IN) }
}
