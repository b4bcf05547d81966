/*
 * Defines a login analytics event for a my-page link click, which carries a fixed name and no
 * parameters.
 */
package jp.cytaro.firenze.analytics.event

import jp.cytaro.firenze.analytics.AnalyticsEvent

sealed class LoginEvent: AnalyticsEvent {
    class MyPageLinkClickEvent: LoginEvent() {
        override val name: String = "appLogin_mypage"
        override val parameters: Map<String, Any>
            get() = emptyMap()
    }
}
