/*
 * Gathers the app's shared Compose colors in one object, grouped as background, brand, text,
 * border, button and other roles. Values are ARGB longs with alpha in the top byte, so 0xFF there
 * means fully opaque.
 */
package jp.valvator.app.common_dls.color

import androidx.compose.ui.graphics.Color

object ValvaTorColors {
    // backgroundColor
    val backgroundColor = Color.White
    val secondaryBackgroundColor = Color(0xFFFAFAFA)
    val disableBackgroundColor = Color(0xFFEAEAEA)

    // BrandColor
    val brandColor = Color(0xFF44B2DA)
    val brandColorDark = Color(0xFF0689BB)
    val brandColorStrong = Color(0xFF4586CA)
    /**
     * This has the same value as brandColor but is a separate literal, so it will not follow
     * changes to brandColor.
     */
    val brandColorHome = Color(0xFF44B2DA)

    // TextColor
    val primaryTextColor = Color(0xFF333333)
    val secondaryTextColor = Color(0xFFA4A4A4)
    val warningColor = Color(0xFFFF6848)
    val attentionColor = Color(0xFFFF0000)

    // BorderColor
    val borderColor = Color(0xFFA4A4A4)
    val borderSecondlyColor = Color.Black

    // Button
    val buttonF = Color(0xFF212121)
    val buttonN = Color(0xFFE6E1E5)

    // other
    val selectedBrandColor = Color(0x0B44B2DA)
    val notSelectedBorderColor = Color(0xFFF0F0F0)
    val sundayColor = Color.Red
    val saturdayColor = Color.Blue
    /**
     * This is tied to brandColor, so changing the brand color changes this too.
     */
    val helpRecruitmentColor = brandColor
    val helpEntryColor = Color(0xFFFFCC32)
    val helpInColor = Color(0xFF7B9E55)
    val helpOutColor = Color(0xFF4B4B4B)
    val textContentColor = Color.White
    val contentOnBrandColor = Color.White
    val negativeButtonColor = Color(0xFF4B4B4B)
    val secondNegativeButtonColor = Color(0xFFA4A4A4)
    val TalkBackgroundColor = Color(0xFFABDDF7)
    val surveyColor = Color(0xFF8CC5F5)
    val sectionColor = Color(0xFF6B8094)
    val linkTextColor = Color(0xFF0044CC)
    val invalidUIColor = Color(0xFFA4A4A4)
}
