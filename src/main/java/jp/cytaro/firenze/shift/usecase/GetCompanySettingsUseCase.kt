/*
 * Turns the auth info stream into a stream of the company's shift settings, following the settings
 * flow for the company key of the most recent non-null auth info.
 */
package jp.cytaro.firenze.shift.usecase

import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.shift.model.CompanyId
import jp.cytaro.firenze.shift.model.CompanyShiftSettings
import jp.cytaro.firenze.shift.repository.ShiftRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.transformLatest

/**
 * 企業毎のシフト設定項目を返すクラス。
 */
class GetCompanySettingsUseCase(
    val authRepository: AuthRepository,
    val shiftRepository: ShiftRepository,
) {
    /**
     * 企業毎のシフト設定項目を返す
     *
     * @return 企業毎のシフト設定項目
     */
    fun execute(): Flow<CompanyShiftSettings> {
        // Null auth values are dropped, so nothing is emitted until auth info exists.
        return authRepository.getAuthInfoFlow().filterNotNull()
            .transformLatest { authInfo ->
                val companyId = CompanyId(authInfo.companyKey)
                // transformLatest cancels the previous company's settings collection whenever new
                // auth info arrives, so settings for an older company stop being emitted.
                emitAll(shiftRepository.getCompanyShiftSettings(companyId))
            }
    }
}
