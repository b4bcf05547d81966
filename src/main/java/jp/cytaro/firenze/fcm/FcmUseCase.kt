/*
 * Answers login-state questions by first reading the current auth info from AuthRepository and
 * then consulting the config, member and shop repositories. Every query method fetches auth info
 * first and returns null or LOGOUT when there is none, so no other repository is called while
 * logged out. Shop and member lookups both work from the member list of the logged-in user,
 * matched by shopID.
 */
package jp.cytaro.firenze.fcm

import jp.cytaro.firenze.entities.Member
import jp.cytaro.firenze.entities.Shop
import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.ConfigRepositoryContract
import jp.cytaro.firenze.repository.GetMode
import jp.cytaro.firenze.repository.MemberRepositoryContract
import jp.cytaro.firenze.repository.ShopRepositoryContract
import jp.cytaro.firenze.repository.UserRepositoryContract

class FcmUseCase(
    private val authRepository: AuthRepository,
    private val userRepository: UserRepositoryContract,
    private val shopRepository: ShopRepositoryContract,
    private val memberRepository: MemberRepositoryContract,
    private val configRepository: ConfigRepositoryContract,
) {
    // ログインしているShopIDを取得する
    suspend fun getLoggedInFsShopID(): String? {
        val authInfo = authRepository.getAuthInfo() ?: return null
        // 選択中の店舗が保存されていればその店舗IDを返す
        configRepository.getActiveShop(authInfo)?.let {
            return it.shopID
        }

        // A null or empty member list skips the loop and falls through to the null return.
        val fsMembers = memberRepository.getByUserID(authInfo, GetMode.FRESH_CACHE_THEN_SERVER)
        // TODO: このユーザが所属している店舗が複数ある場合に正式な処理ができていない。暫定的に最初に見つけた店舗の情報を返す。
        fsMembers?.forEach {
            return it.shopID
        }
        return null
    }

    enum class LoginStatus {
        /** ログインしていない */
        LOGOUT,
        /**
         * ログインしている, 既に指定の会社でログインしている
         */
        LOGGED_IN_SPECIFIED_COMPANY,
        /**
         * ログインしているが、指定の会社と違う会社にログインしている
         */
        LOGGED_IN_BUT_DIFFERENT_COMPANY
    }

    /**
     * ログイン状態を確認する
     *
     * TODO: ログインしていて本当にcompanyKeyなのかをもう少し考える(本来はcompanyIDとかじゃないのか)
     * @return Statusを返す
     */
    suspend fun getLoginStatus(companyKey: String): LoginStatus {
        val authInfo = authRepository.getAuthInfo()
        return if (authInfo != null) {
            // Only companyKey is compared, so auth key "A" against argument "B" gives
            // LOGGED_IN_BUT_DIFFERENT_COMPANY.
            if (authInfo.companyKey == companyKey) {
                LoginStatus.LOGGED_IN_SPECIFIED_COMPANY
            } else {
                LoginStatus.LOGGED_IN_BUT_DIFFERENT_COMPANY
            }
        } else {
            LoginStatus.LOGOUT
        }
    }

    /**
     * ユーザのフルネームを返す
     * @return String フルネーム
     */
    suspend fun getUserFullName(): String {
        // The package-qualified call reaches the shared top-level function of the same name;
        // without it the call would resolve to this member and recurse.
        return jp.cytaro.firenze.common.getUserFullName(authRepository, userRepository)
    }

    suspend fun getMember(shopID: String): Member? {
        val authInfo = authRepository.getAuthInfo() ?: return null
        val members = memberRepository.getByUserID(
            authInfo,
            GetMode.FRESH_CACHE_THEN_SERVER,
        )
        // Returns the first member whose shopID matches, and null when the list is null, empty or
        // has no match.
        members?.forEach { member ->
            if (member.shopID == shopID)
                return member
        }
        return null
    }

    suspend fun getShop(shopID: String) : Shop? {
        val authInfo = authRepository.getAuthInfo() ?: return null
        // The lookup uses the logged-in user's companyKey, so the result depends on the current
        // company as well as the shopID.
        return shopRepository.get(authInfo.companyKey, shopID)
    }
}
