/*
 * Groups company, user and shop IDs, each held as one String.
 */
package jp.cytaro.firenze.entities

data class ShiftVacancyShopFilter(
    val companyID: String,
    val userID: String,
    val shopIDs: String
)
