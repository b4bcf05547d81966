/*
 * Gathers the settings screen's operations over several repositories. It provides terms text that
 * follows the login state and the app version. It builds a support contact from the logged-in
 * user's company, shop and account. It wipes stored shift data and then refreshes public holidays,
 * turns on log output, and reads the registered company. The methods share no state: each one
 * reads auth info from the repository when it needs it, and the suspend ones must be called from a
 * coroutine.
 */
package jp.cytaro.firenze.setting

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap

import jp.cytaro.firenze.BuildConfig
import jp.cytaro.firenze.entities.AuthInfo
import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.CompanyRepository
import jp.cytaro.firenze.repository.ConfigRepositoryContract
import jp.cytaro.firenze.repository.PublicHolidayRepository
import jp.cytaro.firenze.repository.UserRepositoryContract
import jp.cytaro.firenze.shift.repository.ShiftRepositoryContract
import jp.cytaro.firenze.util.SupportContact

class SettingUseCase(
    private val authRepository: AuthRepository,
    private val userRepository: UserRepositoryContract,
    private val shiftRepository: ShiftRepositoryContract,
    private val publicHolidayRepository: PublicHolidayRepository,
    private val configRepository: ConfigRepositoryContract,
    private val companyRepository: CompanyRepository
) {

    fun getTermOfService(): LiveData<String?> {
        // Each new auth info replaces the terms source, so only the latest login's terms reach
        // observers.
        // Signed out, the auth info is null and the terms source is dropped.
        return authRepository.getAuthInfoLiveData().switchMap { authInfo: AuthInfo? ->
            authInfo?.let { companyRepository.getTermOfService(it) }
        }
    }

    fun getVersion() = BuildConfig.VERSION_NAME

    suspend fun createSupportContact(appContext: Context): SupportContact {
        // With no auth info, or no user found for it, the contact is built with four empty
        // strings, so support can still be reached without account details.
        val authInfo = authRepository.getAuthInfo() ?: return SupportContact.createAppContact(
            appContext,
            "",
            "",
            "",
            ""
        )
        val loginUser = userRepository.getByUserID(authInfo) ?: return SupportContact.createAppContact(
            appContext,
            "",
            "",
            "",
            ""
        )
        // A missing account ID or active shop becomes an empty string instead of aborting the
        // whole contact.
        val employeeCode = loginUser.accountID ?: ""
        val userFullName = loginUser.fullName
        val shopName = configRepository.getActiveShop(authInfo)?.name ?: ""
        return SupportContact.createAppContact(
            appContext,
            authInfo.companyKey,
            shopName,
            employeeCode,
            userFullName
        )
    }

    suspend fun deleteInternalData(): Boolean {
        // An exception from the delete makes the method return false, as does a false result. Only
        // true goes on to the holiday refresh.
        val deleteResult = runCatching {
            shiftRepository.deleteAllInternalData()
        }.getOrElse {
            return false
        }

        return if (deleteResult) {
            // 削除して追加されるものなのでエラーが発生してもスルーする
            runCatching {
                publicHolidayRepository.updatePublicHolidays(true)
            }
            // The result stays true even when the holiday update throws, because that failure is
            // caught and discarded.
            true
        } else {
            false
        }
    }

    suspend fun outputDebugLog() {
        configRepository.updateOutputLog(true)
    }

    suspend fun getRegisterCompany() = configRepository.getRegistrationCompany()
}
