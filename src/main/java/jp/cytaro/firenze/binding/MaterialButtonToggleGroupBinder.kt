/*
 * Two-way binding of a MaterialButtonToggleGroup's checked button id: the setter checks the id,
 * the getter reads it back, and the listener tells data binding it changed.
 */
package jp.cytaro.firenze.binding

import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import com.google.android.material.button.MaterialButtonToggleGroup

@BindingAdapter("checkedResId")
fun MaterialButtonToggleGroup.setCurrentDisplayValue(newValue: Int) {
    check(newValue)
}

@InverseBindingAdapter(attribute = "checkedResId")
fun MaterialButtonToggleGroup.getCurrentDisplayValue(): Int {
    return checkedButtonId
}

@BindingAdapter("checkedResIdAttrChanged")
fun MaterialButtonToggleGroup.setListener(listener: InverseBindingListener) {
    addOnButtonCheckedListener { _, _, isChecked ->
        if (!isChecked) return@addOnButtonCheckedListener
        listener.onChange()
    }
}
