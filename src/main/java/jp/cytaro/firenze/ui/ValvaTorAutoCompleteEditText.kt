/*
 * An auto-complete field that shows its suggestion list on any click or focus, even when the text
 * is empty, because enoughToFilter always returns true. Each constructor installs the same click
 * and focus listeners, which filter on the current text and open the drop-down. onFocusChanged
 * also filters when an adapter is set. A BadTokenException there is caught and logged through
 * Timber only when a tree is planted.
 */
package jp.cytaro.firenze.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import timber.log.Timber

@SuppressLint("Registered")
class ValvaTorAutoCompleteEditText : AppCompatAutoCompleteTextView {

    /**
     * All three constructors repeat the same listener setup, so any change must be made in each of
     * them.
     */
    constructor(context: Context) : super(context) {

        this.setOnClickListener {
            // Filters on the current text first, so the drop-down lists matches for what is typed
            // and not stale results.
            performFiltering(text, 0)
            showDropDown()
        }

        this.onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
            if (v.isAttachedToWindow && hasFocus) {
                performFiltering(text, 0)
                showDropDown()
            }
        }
    }

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {

        this.setOnClickListener {
            performFiltering(text, 0)
            showDropDown()
        }

        this.onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
            if (v.isAttachedToWindow && hasFocus) {
                performFiltering(text, 0)
                showDropDown()
            }
        }
    }

    constructor(context: Context, attr: AttributeSet, defStyleAttr: Int) : super(context, attr, defStyleAttr) {

        this.setOnClickListener {
            performFiltering(text, 0)
            showDropDown()
        }

        this.onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
            if (v.isAttachedToWindow && hasFocus) {
                performFiltering(text, 0)
                showDropDown()
            }
        }
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        // Skipped when no adapter is set or when focus is lost.
        if (adapter != null && focused) {
            try {
                performFiltering(text, 0)
            } catch (e: WindowManager.BadTokenException) {
                // Logs only when at least one Timber tree is planted; otherwise the exception is
                // dropped silently.
                if (Timber.treeCount() > 0) {
                    Timber.d(e, "onFocusChanged error occurred.")
                }
            }

        }
    }

    /**
     * Filters on a given string with key code 0.
     */
    fun performFiltering(t: String) {
        performFiltering(t, 0)
    }

    // Suggestions are shown even when the text is empty.
    override fun enoughToFilter(): Boolean {
        return true
    }
}
