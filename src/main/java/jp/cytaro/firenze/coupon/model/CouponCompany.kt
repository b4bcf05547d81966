package jp.cytaro.firenze.coupon.model

/**
 * A company whose coupons can be shown. An empty [id] stands for "no company chosen yet", and
 * screens then fall back to the company the user belongs to.
 */
data class CouponCompany(
    val id: String,
    val name: String,
)
