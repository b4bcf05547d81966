/*
 * Forwards each call to a sender. By default it uses one shared Firebase sender, but a caller may
 * pass any other AnalyticsEventSender.
 */
package jp.cytaro.firenze.analytics

/**
 * 分析ツールの呼び出し窓口
 */
object AnalyticsTracker {

    /**
     * Created once with the object, so every default call shares this sender's coroutine scope.
     */
    private val firebase = FirebaseAnalyticsEventSender()

    fun sendLogEvent(event: AnalyticsEvent, sender: AnalyticsEventSender = firebase) {
        sender.sendLogEvent(event)
    }

    fun setUserProperty(property: AnalyticsUserProperty, sender: AnalyticsEventSender = firebase) {
        sender.setUserProperty(property)
    }

    fun setUserID(userID: String?, sender: AnalyticsEventSender = firebase) {
        sender.setUserID(userID)
    }
}
