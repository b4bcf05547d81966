/*
 * Names what a questionnaire is for: either a coupon ID or a complete URL, made Parcelable so it
 * can travel in fragment arguments.
 */
package jp.cytaro.firenze.coupon.feature.question

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * アンケートの対象
 */
sealed interface CouponQuestionnaireParameter : Parcelable {
    @Parcelize
    data class Coupon(val couponID: String) : CouponQuestionnaireParameter

    @Parcelize
    data class URL(val url: String) : CouponQuestionnaireParameter
}
