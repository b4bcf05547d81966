/*
 * Finds the signed-in user's company and member records to set how often shift data is polled, and
 * writes a security log entry when a screen capture is detected. Both methods begin from the
 * stored auth info and return quietly, doing nothing, whenever a lookup gives null.
 */
package jp.cytaro.firenze.base

import android.os.Build

import jp.cytaro.firenze.entities.ValvaTorSubSystem
import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.CompanyRepository
import jp.cytaro.firenze.repository.ConfigRepositoryContract
import jp.cytaro.firenze.repository.LogRepositoryContract
import jp.cytaro.firenze.repository.MemberRepositoryContract

class BaseUseCase(
    private val uniqueID: String,
    private val authRepository: AuthRepository,
    private val companyRepository: CompanyRepository,
    private val configRepository: ConfigRepositoryContract,
    private val memberRepository: MemberRepositoryContract,
    private val logRepository: LogRepositoryContract,
) {
    /**
     * Built once per instance from the OS release and device model, then reused for every security
     * log entry.
     */
    private val deviceAgent = "Android${Build.VERSION.RELEASE}(${Build.MODEL})"

    /**
     * @param isShortPeriod: 本ロジックの定期呼び出し間隔を短縮するフラグ
     */
    suspend fun updateDuration(isShortPeriod: Boolean) {
        val authInfo = authRepository.getAuthInfo() ?: return
        val company = companyRepository.get(authInfo.companyKey) ?: return
        // Without the SHIFT service, an empty shop list is still passed, so the polling duration
        // is still updated with isShortPeriod instead of being skipped.
        if (!company.isValidService(ValvaTorSubSystem.SHIFT)) {
            configRepository.updateShiftPollingDuration(emptyList(), isShortPeriod)
            return
        }
        // No member record means no update at all, unlike the empty-list case above.
        val member = memberRepository.getByUserID(authInfo.companyKey, authInfo.authUID) ?: return
        // Entries with no shopID are dropped; for example, three entries, one with a null shopID,
        // give two IDs.
        val shopIDs = member.mapNotNull { it.shopID }
        configRepository.updateShiftPollingDuration(shopIDs, isShortPeriod)
    }

    suspend fun logScreenCaptureWarning() {
        val authInfo = authRepository.getAuthInfo() ?: return
        // No log is written unless an active shop can be resolved for this user.
        val shop = configRepository.getActiveShop(authInfo) ?: return
        logRepository.logSecurity(
            deviceAgent,
            uniqueID,
            authInfo.companyKey,
            shop.shopID,
            authInfo.authUID,
            "screencapture",
            "",
        )
    }
}
