/*
 * Extends the chat MessageInput so that the text field and the attachment button can be enabled or
 * disabled together, and exposes the inner EditText. It also keeps the send button enabled only
 * while the text contains a non-whitespace character.
 */
package jp.cytaro.firenze.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import com.stfalcon.chatkit.messages.MessageInput

@SuppressLint("Registered")
class ValvaTorMessageInput : MessageInput {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    }

    fun setEnable(enable: Boolean) {
        this.messageInput.isEnabled = enable
        this.attachmentButton.isEnabled = enable
    }

    fun getMessageInput(): EditText {
        return this.messageInput
    }

    override fun onTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        super.onTextChanged(s, start, count, after)
        // Set after super's handling, so this is the final state. For example, "  " disables the
        // button and " a" enables it.
        messageSendButton.isEnabled = s.isNotBlank()
    }
}
