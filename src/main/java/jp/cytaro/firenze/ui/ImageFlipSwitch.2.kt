package jp.cytaro.firenze.ui

import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener

import com.squareup.picasso.Picasso

import jp.cytaro.firenze.R
import jp.cytaro.firenze.services.CircleImage

/**
 * Data binding calls this listener so the two-way "checked" value is read back through
 * isCheckedBinding whenever the switch flips.
 */
@BindingAdapter("checkedAttrChanged")
fun ImageFlipSwitch.setCheckedAttrChangedBinding(attrChange: InverseBindingListener) {
    setOnCheckedChangeListener(object : ImageFlipSwitch.OnCheckedChangeListener {
        override fun onCheckedChanged(view: ImageFlipSwitch, checked: Boolean) {
            attrChange.onChange()
        }
    })
}

@BindingAdapter("checked")
fun ImageFlipSwitch.setCheckedBinding(check: Boolean?) {
    // A null value leaves the current checked state unchanged.
    check?.run {
        this@setCheckedBinding.isChecked = check
    }
}

@InverseBindingAdapter(attribute = "checked")
fun ImageFlipSwitch.isCheckedBinding(): Boolean = isChecked

@BindingAdapter("srcCompat")
fun ImageFlipSwitch.setSrcCompatBinding(uri: String?) {
    // A null or blank source shows the placeholder, so a missing image never leaves a stale
    // picture from an earlier binding.
    if (uri.isNullOrBlank()) {
        Picasso.get()
            .load(R.drawable.noimage)
            .transform(CircleImage())
            .into(sourceImage)
    } else {
        Picasso.get()
            .load(uri)
            .error(R.drawable.noimage)
            .transform(CircleImage())
            .into(sourceImage)
    }
}
