/*
 * Drives sign-in, sign-out and session checks by combining the auth, user, member, shop and config
 * repositories. Each public sign-in or session check runs its private Impl step and then
 * propagateToConfig, which records the outcome in the config repository as either a login with the
 * current auth info or a logout. A successful sign-in registers the token obtained from the auth
 * repository under the user's company key and auth UID, and logOut releases listeners, clears that
 * token and signs out. A Mutex-guarded member list, shared between isUserDisabledOrMemberDisabled
 * and logOut, lets later checks detect memberships that vanished since the previous check. A
 * last-server-access time stored through the auth repository drives needsAutoLogout against a
 * 15-day threshold.
 */
package jp.cytaro.firenze.common

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import jp.cytaro.firenze.entities.AuthInfo
import jp.cytaro.firenze.entities.Member
import jp.cytaro.firenze.firestore.FirestoreLiveDataManager
import jp.cytaro.firenze.log.createLogParameters
import jp.cytaro.firenze.my_page.MyPageShop
import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.ConfigRepositoryContract
import jp.cytaro.firenze.repository.GetMode
import jp.cytaro.firenze.repository.ListenableRepository
import jp.cytaro.firenze.repository.MemberRepositoryContract
import jp.cytaro.firenze.repository.ShopRepository
import jp.cytaro.firenze.repository.UserRepositoryContract
import jp.cytaro.firenze.signin.SignInUser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.threeten.bp.Clock
import org.threeten.bp.Duration
import org.threeten.bp.OffsetDateTime
import timber.log.Timber

/**
 * ログインユースケース。
 *
 * ログインや認証に関するユースケースを切り出したクラス。
 *
 * @property authRepository 認証リポジトリ
 * @property userRepository ユーザーリポジトリ
 * @property shopRepository 店舗リポジトリ
 * @property memberRepository 部員リポジトリ
 * @property configRepository コンフィグリポジトリ
 * @property listenableListerList ログアウト時にリスナーを解放するリポジトリ一覧
 * @property clock 時計
 */
class LogInUseCase(
    private val authRepository: AuthRepository,
    private val userRepository: UserRepositoryContract,
    private val shopRepository: ShopRepository,
    private val memberRepository: MemberRepositoryContract,
    private val configRepository: ConfigRepositoryContract,
    internal val listenableListerList: List<ListenableRepository>,
    private val clock: Clock,
) {
    /**
     * ログインする。
     *
     * @param user ログインするユーザー情報
     */
    suspend fun logIn(user: SignInUser): Boolean {
        // The Impl result alone decides the return value. propagateToConfig runs afterwards
        // whatever the outcome, so a failed sign-in also logs the config repository out.
        val isLoggedIn = logInImpl(user)
        propagateToConfig(isLoggedIn)
        return isLoggedIn
    }

    /**
     * Succeeds only when sign-in, auth info, token retrieval and token registration all succeed,
     * and registerToken's own result is the final answer.
     */
    private suspend fun logInImpl(user: SignInUser): Boolean {
        with(authRepository) {
            val isAuthSignedIn = signIn(user)
            if (!isAuthSignedIn) {
                return false
            }
            // logInfo carries the company key and account ID into every error message below.
            val logInfo = createLogParameters("companyKey" to user.companyKey, "accountID" to user.accountID)
            // Each missing step yields Unit instead of a Boolean, so isLoggedIn is true only when
            // registerToken returned true. A null token, for example, gives Unit, which fails the
            // comparison at the end.
            val isLoggedIn = getAuthInfo(logInfo)?.let { authInfo ->
                getToken(logInfo)?.let { token ->
                    userRepository.registerToken(
                        companyKey = authInfo.companyKey,
                        authUID = authInfo.authUID,
                        token = token,
                    )
                } ?: run {
                    if (Timber.treeCount() > 0) {
                        Timber.e(null as Throwable?, "getToken is null. $logInfo")
                    }
                    Unit
                }
            } ?: run {
                if (Timber.treeCount() > 0) {
                    Timber.e(null as Throwable?, "getAuthInfo is null. $logInfo")
                }
                Unit
            }
            // Comparing with true treats Unit, null and false alike as failure.
            val result = isLoggedIn == true
            if (!result) {
                if (Timber.treeCount() > 0) {
                    Timber.e(null as Throwable?, "login failed. registeredToken=$isLoggedIn $logInfo")
                }
            }
            return result
        }
    }

    /**
     * 新規企業登録時にログインする。
     *
     * @param customToken カスタムトークン
     * @param refreshToken リフレッシュトークン
     */
    suspend fun logInAtRegisterCompany(customToken: String, refreshToken: String): Boolean {
        val isLoggedIn = logInAtRegisterCompanyImpl(customToken, refreshToken)
        propagateToConfig(isLoggedIn)
        return isLoggedIn
    }

    /**
     * Follows the same chain as logInImpl but without log parameters. Any null along the way
     * leaves result null, which counts as failure.
     */
    private suspend fun logInAtRegisterCompanyImpl(customToken: String, refreshToken: String): Boolean {
        with(authRepository) {
            val isLoggedIn = signInAtRegisterCompany(
                customToken = customToken,
                refreshToken = refreshToken,
            )
            if (!isLoggedIn) {
                return false
            }
            val result = getAuthInfo()?.let { authInfo ->
                getToken()?.let { token ->
                    userRepository.registerToken(
                        companyKey = authInfo.companyKey,
                        authUID = authInfo.authUID,
                        token = token,
                    )
                }
            }
            val status = result == true
            if (!status) {
                if (Timber.treeCount() > 0) {
                    Timber.e(null as Throwable?, "login failed. registeredToken=$result")
                }
            }
            return status
        }
    }

    /**
     * カスタムトークンでログインする。
     *
     * @param customToken カスタムトークン
     */
    suspend fun logInWithCustomToken(customToken: String): Boolean {
        val isLoggedIn = logInWithCustomTokenImpl(customToken)
        propagateToConfig(isLoggedIn)
        return isLoggedIn
    }

    private suspend fun logInWithCustomTokenImpl(customToken: String): Boolean {
        // The result equals the custom-token sign-in result, and no token registration happens on
        // this path.
        val isSuccess = authRepository.signInWithCustomToken(customToken = customToken)
        if (!isSuccess) {
            return false
        }
        return isSuccess
    }

    /**
     * ログイン済みかどうかを判定する。
     *
     * @param overwriteToken トークンを上書きするかどうか
     * @param canBeTokenOverwriteFailure トークンの上書きに失敗しても成功にするかどうか
     */
    suspend fun isLoggedIn(overwriteToken: Boolean, canBeTokenOverwriteFailure: Boolean): Boolean {
        // Config propagation happens before the debug log, so the config repository already
        // reflects the result when the caller receives it.
        val result = isLoggedInImpl(overwriteToken, canBeTokenOverwriteFailure)
        propagateToConfig(isLoggedIn = result)
        if (Timber.treeCount() > 0) {
            Timber.d(null as Throwable?, "isLoggedIn finished")
        }
        return result
    }

    /**
     * ログイン状態を ConfigRepository に伝播する。
     */
    private suspend fun propagateToConfig(isLoggedIn: Boolean?) {
        if (Timber.treeCount() > 0) {
            Timber.v(null as Throwable?, "propagateToConfig called: isLoggedIn=$isLoggedIn")
        }
        // Config login needs both a true result and auth info that is still available. A null or
        // false isLoggedIn, or missing auth info, falls through to logout.
        val loginExecuted = if (isLoggedIn == true) {
            val authInfo = authRepository.getAuthInfo()
            if (authInfo != null) {
                configRepository.login(authInfo)
                true
            } else {
                false
            }
        } else {
            false
        }
        if (Timber.treeCount() > 0) {
            Timber.v(null as Throwable?, "propagateToConfig: loginExecuted=$loginExecuted")
        }
        if (!loginExecuted) {
            configRepository.logout()
        }
        if (Timber.treeCount() > 0) {
            Timber.v(null as Throwable?, "propagateToConfig finished")
        }
    }

    /**
     * A signed-out session always reports false. A signed-in session reports true unless
     * overwriteToken is set, canBeTokenOverwriteFailure is not, and registration came back
     * explicitly false.
     */
    private suspend fun isLoggedInImpl(overwriteToken: Boolean, canBeTokenOverwriteFailure: Boolean): Boolean {
        if (Timber.treeCount() > 0) {
            Timber.d(
                null as Throwable?,
                "isLoggedInImpl called: " +
                    "overwriteToken=$overwriteToken, " +
                    "canBeTokenOverwriteFailure=$canBeTokenOverwriteFailure",
            )
        }
        val signedIn = authRepository.isSignIn()
        if (Timber.treeCount() > 0) {
            Timber.d(null as Throwable?, "isLoggedInImpl: signedIn=$signedIn")
        }
        if (!signedIn) {
            if (overwriteToken) {
                // サインインしていない場合は登録済みのトークンをリセットする
                authRepository.getAuthInfo()?.let { authInfo ->
                    userRepository.resetToken(
                        companyKey = authInfo.companyKey,
                        authUID = authInfo.authUID,
                    )
                }
            }
            // Records the signed-out outcome in the Crashlytics log before returning.
            Firebase.crashlytics.log("signedIn false")
            return false
        } else {
            if (overwriteToken) {
                val authInfo = authRepository.getAuthInfo()
                if (Timber.treeCount() > 0) {
                    Timber.d(null as Throwable?, "isLoggedInImpl: authInfo=$authInfo")
                }
                // With tolerance enabled, the write is launched on GlobalScope with the IO
                // dispatcher and is not awaited. True is returned before registration finishes, so
                // its outcome never affects the result or triggers logout.
                if (canBeTokenOverwriteFailure) {
                    @Suppress("OPT_IN_USAGE")
                    GlobalScope.launch(context = Dispatchers.IO) {
                        overwriteToken(authInfo)
                    }
                    return true
                } else {
                    // Here the write is awaited. A null result (no auth info or no token) is not
                    // false, so only an explicit registration failure leads to logout. For
                    // example, a null token gives null and the method still returns true.
                    val tokenWriteSuccess = overwriteToken(authInfo)
                    if (!canBeTokenOverwriteFailure && tokenWriteSuccess == false) {
                        Firebase.crashlytics.log(
                            "signedIn error: " +
                                "canBeTokenOverwriteFailure: $canBeTokenOverwriteFailure " +
                                "- tokenWriteSuccess: $tokenWriteSuccess",
                        )
                        // logOut clears listeners, token, auth and config before false is
                        // returned, and the caller's propagateToConfig then calls logout on config
                        // again.
                        logOut()
                        return false
                    }
                }
                return true
            } else {
                return true
            }
        }
    }

    /**
     * Returns null when authInfo or the token is missing, otherwise whatever registerToken
     * returns.
     */
    private suspend fun overwriteToken(authInfo: AuthInfo?): Boolean? {
        val tokenWriteSuccess = authInfo?.let {
            val token = authRepository.getToken()
            token?.let {
                userRepository.registerToken(
                    companyKey = authInfo.companyKey,
                    authUID = authInfo.authUID,
                    token = token,
                )
            }
        }
        if (Timber.treeCount() > 0) {
            Timber.d(null as Throwable?, "isLoggedInImpl: tokenWriteSuccess=$tokenWriteSuccess")
        }
        return tokenWriteSuccess
    }

    /**
     * ログアウトする。
     */
    suspend fun logOut() {
        // The stored last access time is removed first, even when nobody is signed in, so
        // needsAutoLogout reports true until updateLastServerAccess runs again.
        authRepository.deleteServerAccessLastSuccessDateTime()

        val authInfo = authRepository.getAuthInfo()
        if (authInfo == null) {
            if (Timber.treeCount() > 0) {
                Timber.w(null as Throwable?, "logOut: Not signed-in.")
            }
        } else {
            val uid = authInfo.authUID
            val companyKey = authInfo.companyKey

            // Listener release and FirestoreLiveDataManager.reset both run on the main dispatcher,
            // in that order, before any token or auth state is cleared.
            withContext(Dispatchers.Main) {
                listenableListerList.forEach {
                    it.releaseListener(companyKey, uid)
                }
            }
            withContext(Dispatchers.Main) {
                FirestoreLiveDataManager.reset()
            }
            // The token is reset with the captured company key and UID before signOut runs.
            userRepository.resetToken(companyKey, uid)
            authRepository.signOut()
            configRepository.deleteActiveShop(authInfo = authInfo)

            // Clearing the list under the same lock used by isUserDisabledOrMemberDisabled means
            // the next check starts with no baseline and treats membership as enabled.
            memberListLocker.withLock {
                memberList = null
            }
        }
        // Config logout runs on both branches, so calling logOut while signed out still resets the
        // config side.
        configRepository.logout()
    }

    /**
     * 特定の企業やユーザーが無効か否か。
     *
     * @return 無効の場合は true
     */
    suspend fun isUserDisabledOrMemberDisabled(): Boolean {
        // Without auth info there is nobody to check, so the method reports not disabled.
        val authInfo = authRepository.getAuthInfo() ?: return false
        val uid = authInfo.authUID
        val companyKey = authInfo.companyKey

        // Holding the lock for the whole check keeps the stored member list consistent when checks
        // overlap each other or overlap logOut.
        memberListLocker.withLock {
            // The != true comparison treats a null answer as disabled, just like false.
            if (authRepository.isCompanyEnabled(companyKey) != true) {
                if (Timber.treeCount() > 0) {
                    Timber.d(null as Throwable?, "forceLogOut: isCompanyDisabled=true")
                }
                return true
            }

            if (authRepository.isUserEnabled(companyKey, uid) != true) {
                if (Timber.treeCount() > 0) {
                    Timber.d(null as Throwable?, "forceLogOut: isUserDisabled=true")
                }
                return true
            }

            // A null member lookup returns false and keeps the previous member list as the
            // baseline. The early returns above also leave the baseline unchanged.
            val newMemberList = memberRepository.getByUserID(companyKey, uid) ?: return false
            try {
                val isMemberDisabled = !isMemberEnabled(
                    oldMemberList = memberList,
                    newMemberList = newMemberList,
                )
                if (isMemberDisabled) {
                    if (Timber.treeCount() > 0) {
                        Timber.d(null as Throwable?, "forceLogOut: isMemberDisabled=true")
                    }
                    return true
                } else {
                    return false
                }
            } finally {
                // The finally block stores the fresh list as the baseline for the next call on
                // both return paths of the try.
                memberList = newMemberList
            }
        }
    }

    /**
     * Membership counts as lost when any document ID from the previous list is absent now;
     * additions don't matter. For example, old [a, b] and new [a, c] give diff [b], so the result
     * is false. The first call, with no baseline, always returns true.
     */
    private fun isMemberEnabled(oldMemberList: List<Member>?, newMemberList: List<Member>): Boolean {
        if (oldMemberList == null) {
            return true
        }
        val oldKeyList = extractKey(oldMemberList)
        val newKeyList = extractKey(newMemberList)
        val diff = oldKeyList - newKeyList
        if (diff.isNotEmpty()) {
            if (Timber.treeCount() > 0) {
                Timber.v(null as Throwable?, "isMemberEnabled: diff=$diff, oldKeyList=$oldKeyList, newKeyList=$newKeyList")
            }
        }
        return diff.isEmpty()
    }

    /**
     * Members without a document ID are dropped, so they never count as removed.
     */
    private fun extractKey(oldMemberList: List<Member>) =
        oldMemberList.filter {
            it.documentId != null
        }.map {
            it.documentId!!
        }

    /**
     * Guards memberList, which isUserDisabledOrMemberDisabled writes and logOut clears.
     */
    private val memberListLocker = Mutex()
    private var memberList: List<Member>? = null

    /**
     * 自動ログアウトが必要か否か。
     *
     * @return 必要な場合は true
     */
    suspend fun needsAutoLogout(): Boolean {
        val needsAutologout = run {
            val now = OffsetDateTime.now(clock)
            val serverAccessLastSuccessDateTime = authRepository.getServerAccessLastSuccessDateTime()
            if (Timber.treeCount() > 0) {
                Timber.v(null as Throwable?, "needsAutoLogout: now=$now,serverAccessLastSuccessDateTime=$serverAccessLastSuccessDateTime")
            }
            // A missing timestamp, or one equal to or later than now (for example after the clock
            // was set back), forces auto logout.
            if (
                (serverAccessLastSuccessDateTime == null) ||
                !now.isAfter(serverAccessLastSuccessDateTime)
            ) {
                return@run true
            }
            val diff = Duration.between(serverAccessLastSuccessDateTime, now)
            if (Timber.treeCount() > 0) {
                Timber.v(null as Throwable?, "needsAutoLogout: diff=$diff,AUTO_LOGOUT_THRESHOLD=$AUTO_LOGOUT_THRESHOLD")
            }
            // The comparison is strictly greater than the threshold. Exactly 15 days since last
            // access returns false, while 15 days and one second returns true.
            diff > AUTO_LOGOUT_THRESHOLD
        }
        return needsAutologout
    }

    /**
     * 最終サーバーアクセス日時を更新する。
     */
    suspend fun updateLastServerAccess() {
        // The new time is supplied as a lambda that reads the injected clock.
        authRepository.updateServerAccessLastSuccessDateTime {
            OffsetDateTime.now(clock)
        }
    }

    /**
     * アプリ初回更新時に最終サーバーアクセス日時を更新する。
     *
     * 初回のみ更新したい。すでに最終サーバーアクセス日時が登録されている場合は何もしない。
     */
    suspend fun updateLastServerAccessForAppFirstUpdated() {
        // Only fills in a missing timestamp; an existing one is never moved forward here.
        if (authRepository.getServerAccessLastSuccessDateTime() == null) {
            updateLastServerAccess()
        }
    }

    /**
     * データベースの修正を行う。
     */
    suspend fun fixDB() {
        // Runs on the IO dispatcher. Missing auth info, or no stored active shop, ends the repair
        // without changes.
        withContext(Dispatchers.IO) {
            val authInfo = authRepository.getAuthInfo() ?: return@withContext

            val oldActiveShop = configRepository.getActiveShop(authInfo) ?: return@withContext
            // Only an empty managementCode triggers repair; any other stored value is left as is.
            if (oldActiveShop.managementCode == "") {
                fixActiveShop(authInfo, oldActiveShop)
            }
        }
    }

    private suspend fun fixActiveShop(authInfo: AuthInfo, oldActiveShop: MyPageShop) {
        // Fetches the shop in FRESH_CACHE_THEN_SERVER mode and copies only its managementCode into
        // the stored active shop. If the shop is not found, nothing is written.
        shopRepository.get(authInfo.companyKey, oldActiveShop.shopID, GetMode.FRESH_CACHE_THEN_SERVER)?.let {
            val newActiveShop = oldActiveShop.copy(managementCode = it.managementCode)
            configRepository.upsertActiveShop(newActiveShop)
        }
    }

    /**
     * すべての登録済み企業とトークンを削除する。
     */
    suspend fun deleteAllRegistrationCompaniesAndToken() {
        // Removes the encrypted token preference and then all registered companies from config. No
        // sign-out or listener release happens here.
        authRepository.removeEncryptedTokenPreference()
        configRepository.deleteAllRegistrationCompanies()
    }

    /**
     * Holds the 15-day limit that needsAutoLogout compares against the time since the last
     * recorded server access.
     */
    companion object {
        /**
         * 自動ログアウトの閾値。
         */
        private val AUTO_LOGOUT_THRESHOLD = Duration.ofDays(15)
    }
}
