/*
 * Key and nullable value pair that a sender applies as a user property.
 */
package jp.cytaro.firenze.analytics

/**
 * ユーザプロパティ
 */
interface AnalyticsUserProperty {
    val key: String
    val value: String?
}
