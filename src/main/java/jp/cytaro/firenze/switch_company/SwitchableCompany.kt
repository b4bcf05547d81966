package jp.cytaro.firenze.switch_company

/**
 * 切り替え可能な企業のデータ
 * */
data class SwitchableCompany(
    val authUID: String,
    val userID: String,
    val companyKey: String,
    val companyName: String,
    val isCurrentUser: Boolean,
)
