/*
 * Concrete user properties; CompanyId maps a nullable id onto the fixed key gtm_company_id.
 */
package jp.cytaro.firenze.analytics

/**
 * ユーザプロパティ
 */
sealed class AnalyticsUserProperties : AnalyticsUserProperty {

    data class CompanyId(val id: String?) : AnalyticsUserProperties() {
        override val key: String
            get() = "gtm_company_id"
        override val value: String?
            get() = id
    }
}
