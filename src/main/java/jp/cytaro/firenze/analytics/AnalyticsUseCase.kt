/*
 * Connects the user repository to the tracker. Events pass straight through, while the user from
 * getMe supplies the user ID and company property; clearing sets both to null.
 */
package jp.cytaro.firenze.analytics

import jp.cytaro.firenze.repository.UserRepositoryContract

/**
 * 解析に関する処理（Firebase対応）
 */
class AnalyticsUseCase(private val userRepository: UserRepositoryContract) {

    /**
     * ログイベントの送信
     * @param event ログイベント
     */
    fun sendLogEvent(event: AnalyticsEvent) {
        AnalyticsTracker.sendLogEvent(event)
    }

    /**
     * ユーザ属性の更新
     */
    suspend fun updateUserProperties() {
        // When getMe yields null, nothing is set, so earlier values stay in place.
        userRepository.getMe()?.let { user ->
            AnalyticsTracker.setUserID(user.id.toString())
            AnalyticsTracker.setUserProperty(
                AnalyticsUserProperties.CompanyId(user.company)
            )
        }
    }

    /**
     * ユーザ属性の破棄
     */
    fun clearUserProperties() {
        // Both values set in updateUserProperties are reset together, using null for each.
        AnalyticsTracker.setUserID(null)
        AnalyticsTracker.setUserProperty(
            AnalyticsUserProperties.CompanyId(null)
        )
    }
}
