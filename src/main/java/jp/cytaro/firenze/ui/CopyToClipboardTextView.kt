/*
 * A TextView that installs its long-press copy handler in init, so views inflated from XML get it
 * without any setup.
 */
package jp.cytaro.firenze.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView whose text is copied to the clipboard on a long press (coupon codes and explanations).
 */
class CopyToClipboardTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        setOnLongClickListener {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The clip has no label and holds the text as shown at the moment of the press;
            // returning true consumes the long press.
            clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
            true
        }
    }
}
