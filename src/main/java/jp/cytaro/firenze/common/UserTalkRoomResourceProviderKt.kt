/*
 * Builds a Spanned string from an ordered list of highlight elements. It joins every element's
 * value and gives EM elements a background color taken from the accentColor1 resource. A running
 * offset records where each element starts, so each span covers exactly the text that element
 * added.
 */
@file:JvmName("UserTalkRoomResourceProviderKt")

package jp.cytaro.firenze.common

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.BackgroundColorSpan

import androidx.core.content.ContextCompat

import jp.cytaro.firenze.R
import jp.cytaro.firenze.entities.HighlightElement
import jp.cytaro.firenze.entities.HighlightType

fun getHighlightedSpanned(
    context: Context,
    highlightElementList: List<HighlightElement>?
): Spanned {
    // A null list gives an empty string with no spans, while an empty list returns the empty
    // builder.
    if (highlightElementList == null) return SpannedString("")
    val builder = SpannableStringBuilder()
    // The offset always equals the builder's length. For example, TEXT "ab" followed by EM "cd"
    // colors offsets 2 to 4.
    var curPosition = 0
    highlightElementList.forEach { element ->
        curPosition += when (element.type) {
            // Emphasized elements get a background color span
            HighlightType.EM -> {
                builder.append(element.value)
                // Because the span's end is exclusive, text appended right after it by the next
                // element is not colored.
                builder.setSpan(
                    BackgroundColorSpan(ContextCompat.getColor(context, R.color.accentColor1)),
                    curPosition, curPosition + element.value.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                element.value.length
            }
            HighlightType.TEXT -> {
                builder.append(element.value)
                element.value.length
            }
        }
    }
    return builder
}
