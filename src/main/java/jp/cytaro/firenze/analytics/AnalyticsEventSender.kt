/*
 * Contract for delivering events, user properties and user IDs to analytics.
 */
package jp.cytaro.firenze.analytics

/**
 * 分析イベントの送信
 */
interface AnalyticsEventSender {
    fun sendLogEvent(event: AnalyticsEvent)
    fun setUserProperty(property: AnalyticsUserProperty)
    fun setUserID(userID: String?)
}
