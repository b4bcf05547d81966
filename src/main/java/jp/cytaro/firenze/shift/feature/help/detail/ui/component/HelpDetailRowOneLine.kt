/*
 * Builds the rows of a help recruitment detail screen in Jetpack Compose. Each public row passes a
 * string resource title and its content to one of two private layouts: HelpDetailRowOneLine puts
 * the title and a single text side by side, and HelpDetailRow stacks the title above a multi-line
 * body. Attention flags switch the content text from PrimaryText to AttentionText. Taps on the
 * work detail button, PDF tiles and image tiles are forwarded to HelpRecruitmentDetailInputs, and
 * the rows keep no state of their own.
 */
package jp.cytaro.firenze.shift.feature.help.detail.ui.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import jp.valvator.app.common_dls.color.ValvaTorColors
import jp.valvator.app.common_dls.component.AttentionText
import jp.valvator.app.common_dls.component.PrimaryText
import jp.cytaro.firenze.R
import jp.cytaro.firenze.shift.feature.help.detail.HelpRecruitmentDetailInputs
import jp.cytaro.firenze.shift.model.Attachment

/**
 * ヘルプ店
 */
@Composable
fun HelpShopRow(content: String) {
    // isAttention is left at its default of false, so the shop name is always drawn with
    // PrimaryText.
    HelpDetailRowOneLine(
        titleId = R.string.help_recruitment_detail_help_shop,
        content = content
    )
}

/**
 * ヘルプ日時
 */
@Composable
fun HelpWorkingHoursRow(
    content: String,
    isAttention: Boolean,
    inputs: HelpRecruitmentDetailInputs
) {
    // With fillMaxWidth and SpaceBetween, the title and content stay on the left and the button is
    // pushed to the right edge. The 52dp minimum height matches the other rows.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 52.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        HelpDetailRowOneLine(
            titleId = R.string.help_recruitment_detail_help_working_hours,
            content = content,
            isAttention = isAttention
        )
        // The click passes no data and only calls inputs.clickWorkDetail(), so the handler must
        // already know which recruitment it belongs to.
        OutlinedButton(
            onClick = { inputs.clickWorkDetail() },
            border = BorderStroke(1.dp, ValvaTorColors.brandColor),
            colors = ButtonDefaults.outlinedButtonColors(
                contentColor = ValvaTorColors.brandColor
            )
        ) {
            // 勤務詳細へのリンクのテキスト
            Text(
                text = stringResource(R.string.help_recruitment_detail_help_working_detail),
                color = ValvaTorColors.brandColor
            )
        }
    }
}

/**
 * Uses the same full-width, 52dp-minimum Row as HelpWorkingHoursRow but has no button, so screens
 * can show the hours without a link to the work details.
 */
@Composable
fun HelpWorkingHoursWithoutDetailRow(
    content: String,
    isAttention: Boolean
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 52.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        HelpDetailRowOneLine(
            titleId = R.string.help_recruitment_detail_help_working_hours,
            content = content,
            isAttention = isAttention
        )
    }
}

/**
 * シフトパターン
 */
@Composable
fun HelpShiftPatternRow(content: String, isAttention: Boolean) {
    // isAttention is passed through unchanged, so the caller decides when the shift pattern is
    // highlighted.
    HelpDetailRowOneLine(
        titleId = R.string.help_recruitment_detail_help_shift_pattern,
        content = content,
        isAttention = isAttention
    )
}

/**
 * 応募期限
 */
@Composable
fun HelpDeadlineRow(
    content: String,
    isCloseDeadline: Boolean
) {
    // isCloseDeadline is mapped onto isAttention, so a near deadline is drawn with AttentionText
    // instead of PrimaryText.
    HelpDetailRowOneLine(
        titleId = R.string.help_recruitment_detail_help_deadline,
        content = content,
        isAttention = isCloseDeadline
    )
}

/**
 * ヘルプ要員
 */
@Composable
fun HelpMemberRow(content: String) {
    // Like the shop row, the member count never takes the attention style.
    HelpDetailRowOneLine(
        titleId = R.string.help_recruitment_detail_help_member,
        content = content
    )
}

/**
 * ヘルプ場所
 */
@Composable
fun HelpPlaceRow(content: String) {
    // Place, content and comment rows use the stacked HelpDetailRow because their text can run
    // over several lines.
    HelpDetailRow(
        titleId = R.string.help_recruitment_detail_help_place,
        content = content
    )
}

/**
 * 業務内容
 */
@Composable
fun HelpContentRow(content: String) {
    HelpDetailRow(
        titleId = R.string.help_recruitment_detail_help_content,
        content = content
    )
}

/**
 * 連絡事項
 */
@Composable
fun HelpCommentRow(content: String) {
    HelpDetailRow(
        titleId = R.string.help_recruitment_detail_help_comment,
        content = content
    )
}

/**
 * 添付資料
 */
@Composable
fun HelpAttachmentRow(
    attachment: List<Attachment>,
    inputs: HelpRecruitmentDetailInputs
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The title sits above the grid in one column. If the list is empty, PhotoGrid draws
        // nothing and only the title remains.
        Column(
            modifier = Modifier
                .defaultMinSize(minHeight = 52.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // No content is passed, so the default empty string is drawn after the title.
            HelpDetailRowOneLine(titleId = R.string.help_recruitment_detail_help_attachment)
            PhotoGrid(attachment, inputs)
        }
    }
}

@Composable
fun PhotoGrid(
    attachments: List<Attachment>,
    inputs: HelpRecruitmentDetailInputs
) {
    if (attachments.isEmpty()) {
        return
    }
    val configuration = LocalConfiguration.current
    // Integer division of the screen width gives the grid's fixed height. For example, a 360dp
    // screen with 3 attachments gives 120dp, and with 7 attachments gives 51dp because the
    // remainder is dropped.
    val size = (configuration.screenWidthDp / attachments.size).dp
    // The column count equals the number of attachments, so every attachment lands in a single
    // row. The height is fixed to size, and the cells also lose the 4dp content padding.
    LazyVerticalGrid(
        columns = GridCells.Fixed(attachments.size),
        modifier = Modifier
            .fillMaxWidth()
            .height(size),
        contentPadding = PaddingValues(4.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // The grid gives each cell an index, and that index is used to read the attachment from
        // the list.
        items(attachments.size) { index ->
            val attachment = attachments[index]
            // PDFs show a bundled icon with the file name under it. All other attachments are
            // loaded as images through Coil.
            if (attachment.isPdf()) {
                Column(
                    modifier = Modifier
                        .padding(4.dp)
                        .aspectRatio(1f) // 縦横の比率を1で固定（正方形）
                        .clickable {
                            // clickPdf receives the attachment's url.
                            inputs.clickPdf(attachment.url)
                        },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // 添付資料画像
                    Image(
                        painter = painterResource(id = R.drawable.help_pdf),
                        contentDescription = null,
                        modifier = Modifier.weight(1f)
                    )
                    // 添付資料ファイル名
                    Text(
                        text = attachment.fileName,
                        modifier = Modifier.fillMaxWidth(),
                        fontSize = 12.sp,
                        overflow = TextOverflow.Ellipsis, // 省略記号を末尾に
                        maxLines = 1 // 1行に制限
                    )
                }
            } else {
                // 画像
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(attachment.thumbnailUrl ?: attachment.url)
                        .crossfade(true)
                        .build(),
                    contentDescription = stringResource(R.string.help_recruitment_detail_help_attachment),
                    modifier = Modifier
                        .padding(2.dp)
                        .clickable {
                            // The tile loads thumbnailUrl, or url when the thumbnail is null. The
                            // click always hands the full url to clickImage, even when the
                            // thumbnail is shown.
                            inputs.clickImage(attachment.url)
                        },
                    contentScale = ContentScale.Crop
                )
            }
        }
    }
}

/**
 * ヘルプ詳細行（１行表示）
 */
@Composable
private fun HelpDetailRowOneLine(
    titleId: Int,
    content: String = "",
    isAttention: Boolean = false
) {
    // The title, an 8dp gap and the content are centred vertically in a row at least 52dp high.
    Row(
        modifier = Modifier
            .defaultMinSize(minHeight = 52.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        HelpTitle(title = stringResource(titleId))
        Spacer(modifier = Modifier.width(8.dp))
        // isAttention only picks which text component draws the same content.
        if (isAttention) {
            AttentionText(content)
        } else {
            PrimaryText(text = content)
        }
    }
}

/**
 * ヘルプ詳細行
 */
@Composable
private fun HelpDetailRow(
    titleId: Int,
    content: String
) {
    Column(
        modifier = Modifier
            .defaultMinSize(minHeight = 52.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // Only the title is given, so the one-line row draws an empty string beside it and the
        // real content goes on the line below.
        HelpDetailRowOneLine(titleId)
        // The 8dp padding on both sides sets the body in from the title, and maxLines of 100 caps
        // very long text.
        PrimaryText(
            modifier = Modifier.padding(start = 8.dp, end = 8.dp),
            text = content,
            maxLines = 100
        )
    }
}
