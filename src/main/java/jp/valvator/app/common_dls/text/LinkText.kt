/*
 * Renders a string so that every http or https URL appears as an underlined, link-colored span,
 * and reports the tapped URL through a callback. getUrlPositionList finds the URL ranges.
 * LinkifyText then cuts out the plain pieces around them and rebuilds the string from the front,
 * alternately taking a plain piece and a URL. Each URL is tagged with a "link" annotation, which
 * the click handler reads back.
 */
package jp.valvator.app.common_dls.text

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit

import java.util.ArrayList
import java.util.regex.Pattern

import jp.valvator.app.common_dls.color.ValvaTorColors

/**
 * リンク対応テキスト
 *
 * テキスト中のURLを検出してリンク表示し、アノテーションを設定する。
 *
 * @param modifier Modifier
 * @param text テキスト
 * @param textColor テキストカラー
 * @param fontSize フォントサイズ
 * @param onLinkClick リンククリック時イベント
 */
@Composable
fun LinkifyText(
    modifier: Modifier = Modifier,
    text: String,
    textColor: Color,
    fontSize: TextUnit,
    onLinkClick: (String) -> Unit,
) {
    // Working copy in which URL ranges are swapped for a marker. The original text stays intact
    // for the rebuild below.
    var separedText = text
    // URL（遷移先）を取得
    val urlPositionList = getUrlPositionList(text)
    val urlList = urlPositionList.map { text.substring(it.first, it.second) }
    val urlCount = urlList.count()
    // Replacing from the last range backwards keeps the earlier offsets valid, because the
    // marker's length differs from each URL's length.
    for (position in urlPositionList.reversed()) {
        // URL部分はリンク表示となるためセパレーターに置換して別の文字色にする
        separedText = separedText.replaceRange(position.first, position.second, "@@@separator@@@")
    }
    // セパレーターで分割してURL以外のテキスト部分を取得する
    val splitTexts = separedText.split("@@@separator@@@")
    val splitTextsCount = splitTexts.count()
    val annotatedString = buildAnnotatedString {
        var addString = text
        var textAddCount = 0
        var urlAddCount = 0
        while (true) {
            if (addString.isBlank()) {
                break
            }

            if (textAddCount < splitTextsCount) {
                val splitText = splitTexts[textAddCount]
                // An empty piece always matches, so it is consumed as a zero-length span, which
                // keeps the piece and URL indexes in step.
                if (addString.startsWith(splitText)) {
                    // URLではないテキスト部分
                    withStyle(
                        SpanStyle(color = textColor)
                    ) {
                        append(splitText)
                    }
                    textAddCount++
                    addString = addString.substring(splitText.length)
                    continue
                }
            }

            if (urlAddCount < urlCount) {
                val url = urlList[urlAddCount]
                // The annotation push and pop bracket only the URL characters, so the annotated
                // range matches the underlined span exactly.
                if (addString.startsWith(url)) {
                    // URL文字列。表示文字列とURLは同一にする
                    pushStringAnnotation(
                        tag = "link",
                        annotation = url
                    )
                    withStyle(
                        SpanStyle(color = ValvaTorColors.linkTextColor, textDecoration = TextDecoration.Underline)
                    ) {
                        append(url)
                    }
                    pop()
                    urlAddCount++
                    addString = addString.substring(url.length)
                    continue
                }
            }
        }
    }

    // The click handler looks up annotations at the tapped offset. Only URL spans carry one, so a
    // tap on plain text calls nothing.
    ClickableText(
        text = annotatedString,
        style = TextStyle.Default.copy(color = textColor, fontSize),
        onClick = { offset ->
            annotatedString.getStringAnnotations(
                start = offset,
                end = offset
            ).firstOrNull()?.let { annotation ->
                onLinkClick(annotation.item)
            }
        },
        modifier = modifier,
    )
}

/**
 * 文字列からURL部分の位置一覧を取得する
 *
 * 文字列からURLの開始終了位置をすべてリストで返す。
 *
 * @param text テキスト
 */
private fun getUrlPositionList(text: String): List<Pair<Int, Int>> {
    if (text.isBlank()) {
        return ArrayList()
    }
    val urlPattern = Pattern.compile(
        """(https?:\/\/[^\s]+)""",
        Pattern.CASE_INSENSITIVE or Pattern.MULTILINE or Pattern.DOTALL
    )

    val positionList = ArrayList<Pair<Int, Int>>()
    val matcher = urlPattern.matcher(text)
    // Ranges are collected in text order with an exclusive end, the form that substring and
    // replaceRange expect.
    while (matcher.find()) {
        positionList.add(matcher.start() to matcher.end())
    }
    return positionList
}
