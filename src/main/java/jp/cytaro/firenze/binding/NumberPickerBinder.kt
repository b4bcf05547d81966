/*
 * Two-way binding of a NumberPicker's selection by label text instead of index. Replacing the
 * labels tries to keep the shown label selected, and the getter and listener feed user changes
 * back.
 */
package jp.cytaro.firenze.binding

import android.widget.NumberPicker
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener

@BindingAdapter("displayValues")
fun NumberPicker.setDisplayValues(newDisplayValues: List<String>?) {
    if (newDisplayValues == null) return
    if (newDisplayValues.isEmpty()) return

    val currentDisplayValue = getCurrentDisplayValue()

    // NumberPicker rejects a label array shorter than maxValue - minValue + 1, so maxValue is
    // lowered first, or a shorter new list would throw.
    this.maxValue = 0
    this.displayedValues = newDisplayValues.toTypedArray()
    this.minValue = 0
    this.maxValue = newDisplayValues.size - 1

    // For example, with old labels [a,b,c] showing b and new labels [b,d], b is reselected at
    // index 0; with new labels [d,e], d is selected.
    if (currentDisplayValue != null) {
        displayedValues.forEach { displayValue ->
            if (displayValue == currentDisplayValue) {
                setCurrentDisplayValue(currentDisplayValue)
                return
            }
        }
        setCurrentDisplayValue(displayedValues[0])
    } else {
        setCurrentDisplayValue(displayedValues[0])
    }
}

@BindingAdapter("currentDisplayValue")
fun NumberPicker.setCurrentDisplayValue(newValue: String?) {
    if (newValue == null) return
    if (displayedValues == null) {
        // When there are no labels yet, the value becomes the only label.
        setDisplayValues(listOf(newValue))
    }
    var changeIndex = -1
    displayedValues.forEachIndexed { index, displayValue ->
        if (changeIndex == -1 && displayValue == newValue) {
            changeIndex = index
            return@forEachIndexed
        }
    }
    if (changeIndex != -1 && value != changeIndex) {
        value = changeIndex
    }
}

@InverseBindingAdapter(attribute = "currentDisplayValue")
fun NumberPicker.getCurrentDisplayValue(): String? {
    val currentPosition = value
    return if (displayedValues == null || currentPosition < 0 || currentPosition >= displayedValues.size) null else {
        displayedValues[currentPosition]
    }
}

@BindingAdapter("currentDisplayValueAttrChanged")
fun NumberPicker.setListener(listener: InverseBindingListener) {
    setOnValueChangedListener { _, _, _ ->
        listener.onChange()
    }
}
