/*
 * Inserts line breaks into incoming text so that each line fits the width of the given TextView,
 * breaking between single characters. filter measures the run of characters since the last break
 * with Layout.getDesiredWidth. When the run grows wider than the space available, it ends the line
 * before the character that overflowed. The returned text replaces the source range.
 */
package jp.cytaro.firenze.ui

import android.text.InputFilter
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.widget.TextView

/**
 * TextView の inputType を強制すると、テキストの折り返し表示が効かなくなる。
 * そこで、テキストの折り返しを文字単位で自動改行するための InputFilter を定義する。
 */
class WrapTextViewFilter(private val view: TextView) : InputFilter {
    override fun filter(
        sourceText: CharSequence,
        sourceStartIndex: Int,
        sourceEndIndex: Int,
        destText: Spanned,
        destStartIndex: Int,
        destEndIndex: Int
    ): CharSequence {
        val paint = view.paint
        // A maxWidth that is unset or not given in pixels is ignored, and the current view width is used instead.
        var lineWidth = if (view.maxWidth <= 0 || view.maxWidth == Int.MAX_VALUE) {
            view.width
        } else {
            view.maxWidth
        }

        // Compound padding is taken off so that only the text area counts. For example, a maxWidth
        // of 300 with 16 on each side leaves 268.
        lineWidth = lineWidth - view.compoundPaddingLeft - view.compoundPaddingRight
        val spanner = SpannableStringBuilder()

        var oldIndex = sourceStartIndex

        for (inLineIndex in sourceStartIndex until sourceEndIndex) {
            val wrapWidth = Layout.getDesiredWidth(
                sourceText,
                oldIndex,
                inLineIndex + 1,
                paint
            )

            if (wrapWidth > lineWidth) {
                // The overflowing character is left out here and starts the next line.
                spanner.append(sourceText.subSequence(oldIndex, inLineIndex))
                spanner.append("\n")
                oldIndex = inLineIndex
            } else if (sourceText[inLineIndex] == '\n') {
                // An existing newline restarts measurement, and the newline itself opens the next
                // run.
                spanner.append(sourceText.subSequence(oldIndex, inLineIndex))
                oldIndex = inLineIndex
            }
        }
        // Appends whatever is left after the last break or newline.
        if (oldIndex < sourceEndIndex)
            spanner.append(sourceText.subSequence(oldIndex, sourceEndIndex))
        return spanner
    }
}
