/*
 * Defines an analytics event for saving a shift request whose parameters are all fixed literals,
 * so every instance reports identical values.
 */
package jp.cytaro.firenze.analytics.event

import jp.cytaro.firenze.analytics.AnalyticsEvent

sealed class ShiftEvent: AnalyticsEvent {
    class SaveShiftRequest: ShiftEvent() {
        override val name: String = "save"

        override val parameters: Map<String, Any>
            get() {
                // includes_shift_patterns is sent as the text "true" rather than as a Boolean.
                return mapOf(
                    "type" to "shift_request",
                    "shop_id" to 772,
                    "shop_name" to "サンプルベーカリー",
                    "user_id" to 12,
                    "user_name" to "山本 花子",
                    "shift_request_requirement_id" to 243789,
                    "includes_shift_patterns" to true.toString()
                )
            }
    }
}
