/*
 * Exposes home-screen data and decisions by joining the auth, user, company, member, config and
 * shop repositories. Most reactive methods start from the auth-info LiveData and switchMap into
 * repository streams keyed by that AuthInfo, so a sign-in change re-subscribes everything
 * downstream, and a null AuthInfo leads to an empty or false stream. Suspend methods read the
 * current AuthInfo once and return null or do nothing without it. The shift and maintenance checks
 * read the shift config LiveData's current value synchronously, so they see null until that
 * LiveData holds a value.
 */
package jp.cytaro.firenze.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

import com.github.quarivik.semver.Semver

import jp.cytaro.firenze.common.getUserFullName
import jp.cytaro.firenze.entities.AuthInfo
import jp.cytaro.firenze.entities.User
import jp.cytaro.firenze.my_page.MyPageShop
import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.CompanyRepository
import jp.cytaro.firenze.repository.ConfigRepository
import jp.cytaro.firenze.repository.MemberRepositoryContract
import jp.cytaro.firenze.repository.ShopRepositoryContract
import jp.cytaro.firenze.repository.UserRepositoryContract

import kotlinx.coroutines.flow.combine

class HomeUseCase(
    private val authRepository: AuthRepository,
    private val userRepository: UserRepositoryContract,
    private val companyRepository: CompanyRepository,
    private val memberRepository: MemberRepositoryContract,
    private val configRepository: ConfigRepository,
    private val shopRepository: ShopRepositoryContract
) {

    fun getCompanyServices(): LiveData<List<String>> {
        // For a null AuthInfo the switchMap yields a MutableLiveData with no value, so nothing is
        // emitted (not an empty list); null services on a loaded company map to an empty list, and
        // equal lists are not re-emitted.
        return authRepository.getAuthInfoLiveData()
            .switchMap { authInfo: AuthInfo? ->
                authInfo?.let { companyRepository.getCompany(it) } ?: MutableLiveData()
            }
            .map { company ->
                company.services ?: emptyList()
            }
            .distinctUntilChanged()
    }

    suspend fun getAuthInfo(): AuthInfo? {
        return authRepository.getAuthInfo()
    }

    suspend fun getUser(): User? {
        val authInfo = authRepository.getAuthInfo() ?: return null
        return userRepository.getByUserID(authInfo)
    }

    suspend fun getUserFullName(): String {
        return getUserFullName(authRepository, userRepository)
    }

    fun getActiveShopLiveData(): LiveData<MyPageShop?> {
        // The first distinctUntilChanged keeps an equal AuthInfo from re-subscribing to the config
        // stream; a null AuthInfo emits null as the active shop.
        return authRepository.getAuthInfoLiveData()
            .distinctUntilChanged()
            .switchMap { authInfo: AuthInfo? ->
                authInfo?.let { configRepository.getActiveShopLiveData(it) } ?: MutableLiveData(null)
            }
            .distinctUntilChanged()
    }

    suspend fun updateActiveShop(shop: MyPageShop?) {
        // A non-null shop is upserted without consulting auth; a null shop deletes the current
        // user's active shop and does nothing when no one is signed in.
        if (shop != null) {
            configRepository.upsertActiveShop(shop)
        } else {
            val authInfo = authRepository.getAuthInfo() ?: return
            configRepository.deleteActiveShop(authInfo)
        }
    }

    suspend fun getActiveShop(): MyPageShop? {
        val authInfo = authRepository.getAuthInfo() ?: return null
        return configRepository.getActiveShop(authInfo)
    }

    /**
     * True only when the active shop has a member ID and that member's role is not "staff"; a
     * member lookup yielding null also counts as true, because null differs from "staff".
     */
    private fun hasContactHqPermission(): LiveData<Boolean> {
        return authRepository.getAuthInfoLiveData()
            .switchMap { authInfo: AuthInfo? ->
                authInfo ?: return@switchMap MutableLiveData(false)
                configRepository.getActiveShopLiveData(authInfo)
                    .switchMap { activeShop ->
                        val memberID = activeShop?.memberID
                        if (activeShop != null && memberID != null) {
                            memberRepository.getByMemberIDLiveData(authInfo.companyKey, memberID)
                                .map { member ->
                                    member?.roleID != "staff"
                                }
                        } else {
                            MutableLiveData(false)
                        }
                    }
            }
            .distinctUntilChanged()
    }

    /**
     * Example: with androidSemVer 2.3.0, a current version "2.3.1" or "2.3.0" gives true and
     * "2.2.9" gives false; a missing config or appVersion gives false.
     */
    fun canOpenShift(currentVersionText: String): Boolean {
        val shiftConfig = configRepository.getShiftConfig().value

        // `shiftConfig#appVersion` missed
        val appVersion = shiftConfig?.appVersion ?: return false
        val androidSemVer = appVersion.androidSemVer
        // The current app version must not be older than `shiftConfig#appVersion#androidSemVer`
        return androidSemVer <= Semver(currentVersionText)
    }

    fun getMaintenanceDialogMessage(): String? {
        val shiftConfig = configRepository.getShiftConfig().value
        // Yields maintenanceMessage only while maintaining is true; a missing config or
        // maintaining false gives null.
        return shiftConfig?.run {
            if (maintaining) maintenanceMessage else null
        }
    }

    fun showShiftMenu(): LiveData<Boolean> {
        // Nests five switchMaps, so a change in services, user, active shop, shop or member
        // recomputes the result. No AuthInfo or no active shop gives false.
        return authRepository.getAuthInfoLiveData()
            .switchMap { authInfo: AuthInfo? ->
                authInfo ?: return@switchMap MutableLiveData(false)
                companyRepository.getServices(authInfo)
                    .switchMap { services ->

                        userRepository.getByUserIDAsLiveData(authInfo)
                            .switchMap { user ->

                                configRepository.getActiveShopLiveData(authInfo)
                                    .switchMap { activeShop ->
                                        if (activeShop != null) {
                                            shopRepository.getShopLiveData(
                                                companyKey = authInfo.companyKey,
                                                shopID = activeShop.shopID
                                            ).switchMap { shop ->

                                                memberRepository.getByMemberIDLiveData(
                                                    companyKey = authInfo.companyKey,
                                                    memberID = activeShop.memberID
                                                ).map { member ->

                                                    member?.roleID != "supervisor" &&
                                                        shop.documentId != "management" &&
                                                        services.contains("shift") &&
                                                        user?.isJurisdiction != true &&
                                                        !shop.isHq
                                                }
                                            }
                                        } else {
                                            MutableLiveData(false)
                                        }

                                    }

                            }

                    }

            }
            .distinctUntilChanged()
    }

    fun showsContactHq(): LiveData<Boolean> {
        // combine emits only after both flows have emitted once; since the services stream emits
        // nothing without AuthInfo, no value appears until a company has loaded.
        return getCompanyServices().distinctUntilChanged().asFlow()
            .combine(
                hasContactHqPermission().asFlow()
            ) { services, result -> services.contains("fromHeadOffice") && result }
            .asLiveData()
            .distinctUntilChanged()
    }

}
