// Stand-in for ChatKit's MessageInput (com.stfalcon.chatkit): a text field between an attachment
// button and a send button; the send button is enabled while the field has text.
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

/**
 * No click listener is set on the send button, so tapping it does nothing here; in ChatKit a tap
 * hands the typed text to the InputListener set with setInputListener.
 */
public class MessageInput extends RelativeLayout implements TextWatcher {

    protected EditText messageInput;
    protected ImageButton messageSendButton;
    protected ImageButton attachmentButton;

    public MessageInput(Context context) {
        super(context);
        init(context);
    }

    public MessageInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MessageInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The XML attributes are passed only to the superclass and never read for the child views,
     * while ChatKit's MessageInput styles its icons, hint and colours from them.
     */
    private void init(Context context) {
        attachmentButton = new ImageButton(context);
        attachmentButton.setId(View.generateViewId());
        attachmentButton.setImageResource(android.R.drawable.ic_input_add);
        LayoutParams attachmentParams = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        attachmentParams.addRule(ALIGN_PARENT_START);
        attachmentParams.addRule(CENTER_VERTICAL);
        addView(attachmentButton, attachmentParams);

        messageSendButton = new ImageButton(context);
        messageSendButton.setId(View.generateViewId());
        messageSendButton.setImageResource(android.R.drawable.ic_menu_send);
        messageSendButton.setEnabled(false);
        LayoutParams sendParams = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sendParams.addRule(ALIGN_PARENT_END);
        sendParams.addRule(CENTER_VERTICAL);
        addView(messageSendButton, sendParams);

        messageInput = new EditText(context);
        messageInput.setId(View.generateViewId());
        LayoutParams inputParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        inputParams.addRule(END_OF, attachmentButton.getId());
        inputParams.addRule(START_OF, messageSendButton.getId());
        inputParams.addRule(CENTER_VERTICAL);
        addView(messageInput, inputParams);
        messageInput.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        messageSendButton.setEnabled(s != null && s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
