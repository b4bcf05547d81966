/*
 * Models coupon-related analytics events as a sealed hierarchy in which each leaf supplies an
 * event name and a parameter map built from its own fields on every read. There are three
 * branches: tab views, shop searches and dialog displays. All dialogs share one event name and
 * differ only by the dialog name string passed to the base constructor.
 */
package jp.cytaro.firenze.analytics.event

import jp.cytaro.firenze.analytics.AnalyticsEvent
import jp.cytaro.firenze.coupon.model.CouponShop

sealed class CouponEvent : AnalyticsEvent {
    sealed class CouponList : CouponEvent() {
        data class TabView(
            val tabName: String,
            val categoryId: Int?,
        ) : CouponList() {
            override val name: String = "tab_view"
            /**
             * When categoryId is null, the key is still sent, with an empty string as its value,
             * because the map holds non-null Any values. The key set is therefore the same in both
             * cases.
             */
            override val parameters: Map<String, Any>
                get() {
                    return if (this.categoryId != null) {
                        mapOf(
                            "type" to "coupon_list",
                            "tab_name" to this.tabName,
                            "master_coupon_category_id" to this.categoryId
                        )
                    } else {
                        mapOf(
                            "type" to "coupon_list",
                            "tab_name" to this.tabName,
                            "master_coupon_category_id" to ""
                        )
                    }

                }
        }
    }

    sealed class Search : CouponEvent() {
        data class Shop(
            val query: String,
            val shops: List<CouponShop>,
        ) : Search() {
            override val name: String = "search"

            override val parameters: Map<String, Any>
                get() {
                    // Shop ids are joined with commas and wrapped in brackets. For example, ids 3
                    // and 7 give "[3,7]", and an empty list gives "[]" with a shop_id_count of 0.
                    val shopIds = this.shops.map { it.shopId }.joinToString(",")
                    return mapOf(
                        "type" to "coupon",
                        "query" to this.query,
                        "shop_ids" to "[$shopIds]",
                        "shop_id_count" to shops.size
                    )
                }
        }
    }

    sealed class Dialog(
        val dialogName: String,
    ) : CouponEvent() {
        override val name: String = "dialog_view"
        override val parameters: Map<String, Any>
            get() {
                return mapOf("dialog_name" to this.dialogName)
            }

        object CouponSetting : Dialog("coupon_setting")
        object CouponFirstTermsOfService : Dialog("coupon_first_terms_of_service")
        object CouponUse : Dialog("coupon_use")
        object AppReview : Dialog("app_review")
        object AppQuestionnaire : Dialog("app_questionnaire")
        object AppVote : Dialog("app_vote")
    }
}
