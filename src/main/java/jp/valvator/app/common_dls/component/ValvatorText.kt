/*
 * Provides text composables that wrap Material Text with a fixed color from ValvaTorColors and a
 * fixed font size, so callers pick a text role instead of styling each Text themselves. Every
 * function takes the text and a modifier, and some also pass maxLines, overflow and textAlign
 * through to Text. PrimaryTextOneLine builds on PrimaryText, while every other function calls Text
 * directly. None of the functions hold state.
 */
package jp.valvator.app.common_dls.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jp.valvator.app.common_dls.color.ValvaTorColors

/**
 * Uses 16sp in the primary text color. A null textAlign leaves alignment to Text's own default,
 * and a caller who wants an ellipsis must pass TextOverflow.Ellipsis.
 */
@Composable
fun PrimaryText(
    text: String,
    modifier: Modifier = Modifier,
    maxLines: Int = 3,
    overflow: TextOverflow = TextOverflow.Visible,
    textAlign: TextAlign? = null,
) {
    Text(
        modifier = modifier,
        text = text,
        color = ValvaTorColors.primaryTextColor,
        fontSize = 16.sp,
        textAlign = textAlign,
        overflow = overflow,
        maxLines = maxLines,
    )
}

@Composable
fun PrimaryTextOneLine(
    text: String,
    modifier: Modifier = Modifier,
) {
    // Delegating to PrimaryText keeps its color and 16sp size, changing only the line limit and
    // overflow, while textAlign stays null.
    PrimaryText(
        modifier = modifier,
        text = text,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis
    )
}


/**
 * Has no maxLines parameter, so Text's default applies, and textAlign defaults to Start rather
 * than null.
 */
@Composable
fun SecondaryText(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start,
) {
    Text(
        modifier = modifier,
        text = text,
        color = ValvaTorColors.secondaryTextColor,
        fontSize = 12.sp,
        textAlign = textAlign,
    )
}

@Composable
fun WarningText(
    text: String,
    modifier: Modifier = Modifier,
    ) {
    // Modifier order matters here: clip comes before background so the fill is rounded, and
    // padding comes after it so the 4dp inset sits inside the colored shape. No fontSize is set,
    // so the size comes from Text's defaults.
    Text(
        modifier = modifier
            .clip(RoundedCornerShape(36.dp))
            .background(ValvaTorColors.warningColor)
            .padding(4.dp),
        text = text,
        color = Color.White,
        textAlign = TextAlign.Center
    )
}

/**
 * Matches PrimaryText's parameters and 16sp size, differing only in color.
 */
@Composable
fun AttentionText(
    text: String,
    modifier: Modifier = Modifier,
    maxLines: Int = 3,
    overflow: TextOverflow = TextOverflow.Visible,
    textAlign: TextAlign? = null,
) {
    Text(
        modifier = modifier,
        text = text,
        color = ValvaTorColors.attentionColor,
        fontSize = 16.sp,
        textAlign = textAlign,
        overflow = overflow,
        maxLines = maxLines,
    )
}

@Composable
fun PrimaryTitle(
    text: String,
    modifier: Modifier = Modifier,
    maxLines: Int = 3,
    overflow: TextOverflow = TextOverflow.Visible,
    textAlign: TextAlign? = null,
) {
    Text(
        modifier = modifier,
        text = text,
        color = ValvaTorColors.primaryTextColor,
        fontSize = 24.sp,
        textAlign = textAlign,
        overflow = overflow,
        maxLines = maxLines,
    )
}

/**
 * The title is fixed to one line, and overflow defaults to Visible, so callers pass Ellipsis to
 * mark truncation.
 */
@Composable
fun ToolBarTitle(
    text: String,
    modifier: Modifier = Modifier,
    overflow: TextOverflow = TextOverflow.Visible,
    textAlign: TextAlign? = null,
) {
    Text(
        modifier = modifier,
        text = text,
        color = ValvaTorColors.textContentColor,
        fontSize = 24.sp,
        textAlign = textAlign,
        overflow = overflow,
        maxLines = 1,
    )
}

/**
 * Fixed at three lines with no maxLines parameter, in the same content color as ToolBarTitle but
 * at 16sp.
 */
@Composable
fun ToolBarSubTitle(
    text: String,
    modifier: Modifier = Modifier,
    overflow: TextOverflow = TextOverflow.Visible,
    textAlign: TextAlign? = null,
) {
    Text(
        modifier = modifier,
        text = text,
        color = ValvaTorColors.textContentColor,
        fontSize = 16.sp,
        textAlign = textAlign,
        overflow = overflow,
        maxLines = 3,
    )
}
