package jp.cytaro.firenze.openapi.coupon.models

import android.text.format.DateFormat
import com.squareup.moshi.Json
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * パラメータ：CouponBannerEntity
 */
data class CouponBanner(
    @Json(name = "id") val id: Int,
    @Json(name = "title") val title: String?,
    @Json(name = "thumb_image_url") val thumbImageUrl: String?,
    @Json(name = "available_end") val availableEnd: String?
) {
    /**
     * 有効期限を表す文字列に変換する
     */
    fun toAvailableEndString(): String {
        // API日付文字列 -> Date型に変更
        val date = availableEnd?.let { SimpleDateFormat("yyyy-MM-dd", Locale.JAPAN).parse(it) } ?: return ""
        // 画面表示用フォーマットに変更
        return DateFormat.format("yyyy.MM.dd", date) as String
    }
}
