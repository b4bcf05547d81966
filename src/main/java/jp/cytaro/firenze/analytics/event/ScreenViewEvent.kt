/*
 * Represents screen-view analytics events. Every subtype shares the event name screen_view and
 * supplies a screen name plus optional extra parameters. The base parameters getter merges these
 * into a fresh map on each read, so subtypes only declare their own fields.
 */
package jp.cytaro.firenze.analytics.event

import jp.cytaro.firenze.analytics.AnalyticsEvent
import jp.cytaro.firenze.openapi.coupon.models.CouponDetailResponse

sealed class ScreenViewEvent : AnalyticsEvent {

    override val name: String = "screen_view"

    abstract val screenName: String

    abstract val extraParameters: Map<String, Any>?

    override val parameters: Map<String, Any>
        get() = mutableMapOf<String, Any>(
            "screen_name" to this.screenName
        ).also {
            this.extraParameters?.let { extra ->
                it.putAll(extra)
            }
        }

    object Login : ScreenViewEvent() {
        override val screenName: String = "login"
        override val extraParameters: Map<String, Any>? = null
    }

    object Home : ScreenViewEvent() {
        override val screenName: String = "home"
        override val extraParameters: Map<String, Any>? = null
    }

    object CouponList : ScreenViewEvent() {
        override val screenName: String = "coupon_list"
        override val extraParameters: Map<String, Any>? = null
    }

    data class CouponDetail(val detail: CouponDetailResponse.CouponDetail) : ScreenViewEvent() {
        override val screenName: String = "coupon_detail"
        override val extraParameters: Map<String, Any>?
            get() {
                return mapOf("coupon_id" to this.detail.id)
            }
    }

    object SearchFromShop : ScreenViewEvent() {
        override val screenName: String = "search_from_shop"
        override val extraParameters: Map<String, Any>? = null
    }

    data class ShopCouponList(
        val shopId: Int,
        val shopName: String
    ) : ScreenViewEvent() {
        override val screenName: String = "shop_coupon_list"
        /**
         * The extras are rebuilt from the constructor values on every read. For example, shop 5
         * named "A" yields screen_name shop_coupon_list, shop_id 5 and shop_name "A".
         */
        override val extraParameters: Map<String, Any>?
            get() {
                return mapOf(
                    "shop_id" to this.shopId,
                    "shop_name" to this.shopName
                )
            }
    }

}
