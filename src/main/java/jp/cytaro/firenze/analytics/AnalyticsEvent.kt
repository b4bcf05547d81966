/*
 * Describes one analytics event: a name plus optional typed parameters.
 */
package jp.cytaro.firenze.analytics

/**
 * 分析イベント
 */
interface AnalyticsEvent {
    val name: String
    val parameters: Map<String, Any>?
}
