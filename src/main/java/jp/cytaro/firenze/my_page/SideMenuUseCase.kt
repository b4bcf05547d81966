/*
 * Exposes the side menu's data as LiveData built from the current auth info, and wraps writes of
 * the active shop. Each auth-based getter uses switchMap, so it re-subscribes to the repository
 * whenever the auth info changes. When signed out, it falls back to an empty or null LiveData. The
 * shop list comes from MyPageShopListMemo, which is built once from the shop, member and role
 * repositories.
 */
package jp.cytaro.firenze.my_page

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import jp.cytaro.firenze.entities.AuthInfo
import jp.cytaro.firenze.entities.Company
import jp.cytaro.firenze.entities.User
import jp.cytaro.firenze.entities.USER_FAIL
import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.CompanyRepository
import jp.cytaro.firenze.repository.ConfigRepositoryContract
import jp.cytaro.firenze.repository.MemberRepositoryContract
import jp.cytaro.firenze.repository.RoleRepository
import jp.cytaro.firenze.repository.ShopRepositoryContract
import jp.cytaro.firenze.repository.UserRepositoryContract
import timber.log.Timber

/**
 * The shop, member and role repositories are used only to build the memo, so they are not kept as
 * fields.
 */
class SideMenuUseCase(
    private val authRepository: AuthRepository,
    private val userRepository: UserRepositoryContract,
    private val companyRepository: CompanyRepository,
    shopRepository: ShopRepositoryContract,
    memberRepository: MemberRepositoryContract,
    roleRepository: RoleRepository,
    private val configRepository: ConfigRepositoryContract
) {

    //region property
    private val myPageShopListMemo = MyPageShopListMemo(
        authRepository,
        memberRepository,
        shopRepository,
        roleRepository
    )
    //endregion

    val user: LiveData<User>
        get() = authRepository.getAuthInfoLiveData().switchMap { authInfo: AuthInfo? ->
            authInfo?.let { userRepository.getByUserIDAsLiveData(it) } ?: MutableLiveData()
        }.distinctUntilChanged().map { user ->
            user ?: USER_FAIL
        }

    // サイドメニューに表示する店舗一覧を取得する
    val myPageShopListLiveData: LiveData<List<MyPageShop>>
        get() = myPageShopListMemo.getMyPageShopListLiveData()


    // アクティブ店舗を更新していいなら登録する
    suspend fun updateActiveShopIfNotSelected(myPageShop: MyPageShop) {

        // Any Throwable from the insert is caught and only logged, so the caller cannot tell
        // whether the shop was stored.
        try {
            configRepository.insertActiveShop(myPageShop)
            // Checking treeCount skips building the log string when no Timber tree is planted.
            if (Timber.treeCount() > 0) {
                Timber.d("updateActiveShopIfNotSelected: activeShop updated: $myPageShop")
            }
        } catch (e: Throwable) {
            if (Timber.treeCount() > 0) {
                Timber.d("updateActiveShopIfNotSelected: activeShop not updated.")
            }
        }
    }

    // アクティブ店舗を上書きする(変更　or 削除)
    suspend fun upsertOrDeleteActiveShop(shop: MyPageShop?) {

        // nullなら削除、それ以外はupsert
        if (shop != null) {
            // Upsert stores the given shop even when one is already active, unlike
            // insertActiveShop above.
            configRepository.upsertActiveShop(shop)
        } else {
            // The delete is keyed by the current auth info, so nothing is deleted while signed
            // out.
            authRepository.getAuthInfo()?.let { userAuthInfo ->
                configRepository.deleteActiveShop(userAuthInfo)
            }
        }
    }

    // アクティブ店舗を取得する
    val activeShopLiveData: LiveData<MyPageShop?>
        // Signed out, the auth info is null and so is the active shop.
        get() = authRepository.getAuthInfoLiveData().switchMap { authInfo: AuthInfo? ->
            authInfo?.let { configRepository.getActiveShopLiveData(it) } ?: MutableLiveData(null)
        }.distinctUntilChanged()

    /**
     * Returns null without asking the config repository when there is no auth info.
     */
    suspend fun getActiveShop(): MyPageShop? {
        return authRepository.getAuthInfo()?.let { configRepository.getActiveShop(it) }
    }

    // 企業情報を取得する
    val companyLiveData: LiveData<Company>
        get() = authRepository.getAuthInfoLiveData().switchMap { authInfo: AuthInfo? ->
            authInfo?.let { companyRepository.getCompany(it) } ?: MutableLiveData()
        }

    // 登録済み企業があれば真
    fun hasRegistrationCompaniesLiveData(): LiveData<Boolean> {
        // Unlike the other streams, this one does not depend on the auth info.
        return configRepository.hasRegistrationCompanies()
    }
}
