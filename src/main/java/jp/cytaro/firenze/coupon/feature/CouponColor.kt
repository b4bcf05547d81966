/*
 * Maps a single number to one of ten color resource ids held by the enum constants, so callers get
 * a background color reference for a coupon.
 */
package jp.cytaro.firenze.coupon.feature

import jp.cytaro.firenze.R

/**
 * クーポン1〜クーポン10までの配色
 */
enum class CouponColor(val backgroundColor: Int) {
    GREEN(R.color.couponBackgroundColorGreen_1),
    SKY_BLUE(R.color.couponBackgroundColorSkyBlue_2),
    PURPLE(R.color.couponBackgroundColorPurple_3),
    MID_BLUE(R.color.couponBackgroundColorMidBlue_4),
    MID_GREEN(R.color.couponBackgroundColorMidGreen_5),
    ORANGE(R.color.couponBackgroundColorOrange_6),
    BLUE(R.color.couponBackgroundColorBlue_7),
    RED(R.color.couponBackgroundColorRed_8),
    VIOLET(R.color.couponBackgroundColorViolet_9),
    /**
     * Also used as the fallback for every value the mapping below does not match.
     */
    DARK_BLUE(R.color.couponBackgroundColorDarkBlue_0);

    companion object {
        /**
         * Returns a resource id, not a resolved color; values outside 0 to 9, including negatives,
         * fall back to DARK_BLUE just like 0, so 7 gives BLUE and 12 gives DARK_BLUE.
         */
        fun setBackgroundCouponColor(endOfId: Int): Int {
            return when(endOfId) {
                1 -> GREEN.backgroundColor
                2 -> SKY_BLUE.backgroundColor
                3 -> PURPLE.backgroundColor
                4 -> MID_BLUE.backgroundColor
                5 -> MID_GREEN.backgroundColor
                6 -> ORANGE.backgroundColor
                7 -> BLUE.backgroundColor
                8 -> RED.backgroundColor
                9 -> VIOLET.backgroundColor
                0 -> DARK_BLUE.backgroundColor
                else -> DARK_BLUE.backgroundColor
            }
        }
    }
}
