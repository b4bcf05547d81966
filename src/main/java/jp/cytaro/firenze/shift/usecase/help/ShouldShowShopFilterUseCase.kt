/*
 * Reads the company key, then the company, and decides from its shop mode whether the shop filter
 * is shown.
 */
package jp.cytaro.firenze.shift.usecase.help

import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.CompanyRepository

/**
 * 店舗フィルタを表示するかどうかを判定する
 * @return true: 会社のショップモードが tenant 以外, false: tenant、または会社キー・会社が取得できない
 */
class ShouldShowShopFilterUseCase(
    private val authRepository: AuthRepository,
    private val companyRepository: CompanyRepository,
) {
    suspend fun execute(): Boolean {
        val companyKey = authRepository.companyKey() ?: return false
        val company = companyRepository.get(companyKey) ?: return false
        // The match is exact and case-sensitive, so a mode of "Tenant" would still show the
        // filter.
        return company.shopMode != "tenant"
    }
}
