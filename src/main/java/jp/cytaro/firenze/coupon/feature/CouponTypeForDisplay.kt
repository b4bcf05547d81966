/*
 * Turns a nullable integer type code into two display strings, a suffix text and a value text,
 * returning an empty string for null or unmatched codes.
 */
package jp.cytaro.firenze.coupon.feature

/**
 * クーポンタイプをテキストに変換
 */
enum class CouponTypeForDisplay(val supplementalText: String) {
    CUT("円値引き"),
    DISCOUNT("％OFF"),
    AMOUNT("円"),
    PRESENT("プレゼント"),
    OTHER("その他");

    companion object {
        /**
         * Only codes 1 to 3 get a suffix; 4 and 99 return empty here even though the method below
         * gives them value text.
         */
        fun setTypeText(couponType: Int?): String {
            couponType?.let {
                return when(it) {
                    1 -> CUT.supplementalText
                    2 -> DISCOUNT.supplementalText
                    3 -> AMOUNT.supplementalText
                    else -> ""
                }
            } ?: return ""
        }

        /**
         * Code 4 ignores the given value and shows PRESENT's text instead.
         */
        fun setValueText(couponType: Int?, value: String): String {
            couponType?.let {
                return when(it) {
                    1 -> value
                    2 -> value
                    3 -> value
                    4 -> PRESENT.supplementalText
                    99 -> value
                    else -> ""
                }
            } ?: return ""
        }
    }
}
