/*
 * Wraps Firebase Authentication, Cloud Functions, Firestore and Messaging to sign users in, derive
 * an AuthInfo from the ID token's companyKey claim, and publish it. signIn and
 * signInAtRegisterCompany store each account's refresh token in an encrypted preference map keyed
 * by Firebase uid. The three sign-in methods set a lock-guarded sign-in state to SIGNED_IN on
 * success, signOut sets it to SIGNED_OUT, and isSignIn reads it. getAuthInfo fetches the current
 * AuthInfo and pushes it to a LiveData and, when it is null, to a shared flow. getAuthInfoLiveData
 * and getAuthInfoFlow expose those streams and start a fresh fetch when requested. Other methods
 * read enabled flags from Firestore and record the last successful server access through a DAO.
 */
package jp.cytaro.firenze.repository

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import com.google.firebase.FirebaseNetworkException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GetTokenResult
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Source
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.messaging.FirebaseMessaging
import java.util.concurrent.CancellationException
import jp.cytaro.firenze.dao.AuthenticationDAO
import jp.cytaro.firenze.dao.ServerAccessDAO
import jp.cytaro.firenze.entities.AuthInfo
import jp.cytaro.firenze.entities.toCompany
import jp.cytaro.firenze.entities.toUser
import jp.cytaro.firenze.log.print
import jp.cytaro.firenze.openapi.switch_company.apis.DefaultApi
import jp.cytaro.firenze.openapi.switch_company.models.SwitchCompanyRequest
import jp.cytaro.firenze.shift.repository.dao.toBearer
import jp.cytaro.firenze.signin.SignInUser
import jp.cytaro.firenze.signin.SignInUserWithRefreshToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.tasks.await
import org.threeten.bp.OffsetDateTime
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

/**
 * ログイン情報
 *
 * Firebase の情報に基づいて認証情報を提供するクラスです。
 *
 * @property [loginDAO] ログイン DAO
 */
class AuthRepository(private val context: Context, private val loginDAO: ServerAccessDAO, private val authenticationDAO: AuthenticationDAO, private val api: DefaultApi, private val shouldSendErrorLog: Boolean) {
  /**
   * Created on first use. Its refreshTokenMap maps a Firebase uid to that account's refresh token,
   * and it is updated by assigning a whole new map rather than by editing one in place.
   */
  private val encryptSharedPreferences: MyEncryptedPreference by lazy {
    MyEncryptedPreference(context)
  }

  /**
   * Firebase 認証インターフェースです。
   */
  private val auth: FirebaseAuth by lazy {
    FirebaseAuth.getInstance()
  }

  /**
   * Firebase Functions インターフェースです。
   *
   * Cloud Functions are called in the asia-northeast1 region, so functions deployed elsewhere
   * will not be reached.
   */
  private val functions: FirebaseFunctions by lazy {
    FirebaseFunctions.getInstance("asia-northeast1")
  }

  /**
   * Firestore インターフェースです。
   */
  private val db: FirebaseFirestore by lazy {
    FirebaseFirestore.getInstance()
  }

  /**
   * FCM インターフェースです。
   */
  private val messaging: FirebaseMessaging by lazy {
    FirebaseMessaging.getInstance()
  }

  /**
   * サインイン状態。
   */
  private enum class SignInState {
    /**
     * 不明。
     */
    UNKNOWN,
    /**
     * サインイン済み。
     */
    SIGNED_IN,
    /**
     * サインアウト済み。
     */
    SIGNED_OUT
  }

  /**
   * サインイン状態。
   */
  private var signInState = SignInState.UNKNOWN

  /**
   * サインイン状態ロック。
   */
  private val signInStateLocker = Any()

  /**
   * [signInState]を元にサインインしているか否かを取得します。[signInState]が不明な場合は[auth].[currentUser]をチェックして判定します。
   * @return Boolean サインイン時にtrue
   */
  fun isSignIn(): Boolean {
    // The lock makes the UNKNOWN check and its resolution atomic against the sign-in and sign-out
    // methods, which also write signInState.
    synchronized(signInStateLocker) {
      if (signInState == SignInState.UNKNOWN) {
        var cu: FirebaseUser? = null
        // currentUser is polled up to three times, with a 200 ms sleep after each null read. If
        // all three reads are null, the calling thread blocks for about 600 ms and the state
        // becomes SIGNED_OUT. Once resolved, the state is cached and later calls return at once.
        for (i in 0 until 3) {
          cu = auth.currentUser
          if (cu == null) {
            Thread.sleep(200)
            continue
          }
          break
        }
        signInState = if (cu != null) {
          SignInState.SIGNED_IN
        } else {
          SignInState.SIGNED_OUT
        }
      }
      return signInState == SignInState.SIGNED_IN
    }
  }

  @Deprecated(message = "getAuthInfoを使う")
  suspend fun authUIDAndCompanyKey(): Pair<String, String>? {
    // A missing user, a token without the companyKey claim, or any exception gives null. Unlike
    // getAuthInfo, this neither retries with a forced refresh nor logs.
    return try {
      val currentUser = auth.currentUser
      if (currentUser != null) {
        val authUserId = currentUser.uid
        val tr = currentUser.getIdToken(false).await()
        if (tr.claims.containsKey("companyKey")) {
          val clk = tr.claims["companyKey"] as String
          Pair(authUserId, clk)
        } else {
          null
        }
      } else {
        null
      }
    } catch (t: Throwable) {
      null
    }
  }

  /**
   * IDトークンを取得します。失敗した場合は強制更新して再取得します。
   */
  private suspend fun getIdTokenWithRetry(cu: FirebaseUser, logParameters: Map<String, Any>? = null): GetTokenResult {
    // The cached token is tried first, and any failure triggers a forced refresh. An exception
    // from that second call propagates to the caller.
    return try {
      cu.getIdToken(false).await()
    } catch (e: Throwable) {
      // 失敗した場合は forceRefresh して再取得する。
      cu.getIdToken(true).await()
    }
  }

  private var currentAuthInfo: AuthInfo? = null

  /**
   * 新しいログイン情報をLiveDataとSharedFlowの両方に流す
   */
  suspend fun getAuthInfo(newAuthInfo: AuthInfo?) = withContext(Dispatchers.IO) {
    // A null argument is ignored, so neither stream is cleared. postValue hands the value to the
    // main thread, and when several posts happen before it runs, only the last one is delivered.
    newAuthInfo?.let {
      authInfoLiveData.postValue(it)
      // tryEmit never suspends: with the flow's extra buffer full, the value is dropped for the
      // shared flow; LiveData still keeps the latest value.
      authInfoSharedFlow.tryEmit(it)
    }
  }

  /**
   * 認証情報を取得し、購読者へ通知します。
   *
   * 実際の取得処理は [getAuthInfoImpl] で行います。
   *
   * @return AuthInfo? 取得できなかったときに[null]、できたときに認証情報
   *
   * @see [getAuthInfoImpl]
   */
  suspend fun getAuthInfo(logParameters: Map<String, Any>? = null): AuthInfo? {
    // Delegates the fetch, then caches the result in currentAuthInfo. When the new value equals
    // the cached one, the older instance is kept and returned.
    val result = getAuthInfoImpl(logParameters)
    if (result != currentAuthInfo) {
      currentAuthInfo = result
    }
    withContext(Dispatchers.Main) {
      // まったく同じ値が連続で入っても、通知がされるのは最初の一回だけとなるようにする。
      if (authInfoLiveData.value !== result) {
        // This check compares identity, so an equal but new AuthInfo is still set. Subscribers of
        // getAuthInfoLiveData are spared the duplicate by its distinctUntilChanged.
        authInfoLiveData.value = result
      }
      if (result == null) {
        // Only null is pushed into the shared flow here, so flow collectors learn of a failed or
        // empty fetch. Non-null values reach them through getAuthInfoFlow's own fetch or through
        // the other getAuthInfo overload.
        authInfoSharedFlow.tryEmit(null)
      }
    }
    return currentAuthInfo
  }

  /**
   * 認証情報を取得します。
   *
   * [getAuthInfo] から呼び出されます。
   *
   * @return AuthInfo? 取得できなかったときに[null]、できたときに認証情報
   *
   * @see [getAuthInfo]
   */
  private suspend fun getAuthInfoImpl(logParameters: Map<String, Any>? = null): AuthInfo? {
    try {
      if (Timber.treeCount() > 0) {
        Timber.v("getAuthInfo called")
      }
      val currentUser = auth.currentUser
      if (Timber.treeCount() > 0) {
        Timber.v("getAuthInfo: cu=$currentUser")
      }
      return if (currentUser != null) {
        val authUserId = currentUser.uid
        // A failure of the forced retry lands in the catch below and yields null.
        val tr = getIdTokenWithRetry(currentUser)
        if (Timber.treeCount() > 0) {
          Timber.v("gai1: tr={t=***")
        }
        if (Timber.treeCount() > 0) {
          Timber.v("gai2: ,authTimestamp=${tr.authTimestamp}claims=${tr.claims},authTimestamp=${tr.authTimestamp},expirationTimestamp=${tr.expirationTimestamp},issuedAtTimestamp=${tr.issuedAtTimestamp},signInProvider=${tr.signInProvider},signInSecondFactor=${tr.signInSecondFactor}}")
        }
        // The company key comes only from the companyKey custom claim. A claim value that is not a
        // String makes the cast throw, and the catch turns that into null with an error log.
        if (tr.claims.containsKey("companyKey")) {
          val clk = tr.claims["companyKey"] as String
          AuthInfo(clk, authUserId)
        } else {
          if (Timber.treeCount() > 0) {
            Timber.d("tokenResult.claims does not have companyKey: tokenResult=$tr")
          }
          // A signed-in user without the claim is reported as an error but otherwise treated the
          // same as having no user.
          sendErrorLog(message = "tokenResult.claims does not have companyKey: tokenResult=$tr. ${print(logParameters)}")
          null
        }
      } else {
        if (Timber.treeCount() > 0) {
          Timber.d("auth.currentUser is null")
        }
        // A missing user is reported only when the caller passed logParameters, so plain
        // getAuthInfo() calls stay quiet.
        if (logParameters != null) {
          sendErrorLog(message = "auth.currentUser is null. $logParameters")
        }
        null
      }
    } catch (t: Throwable) {
      if (Timber.treeCount() > 0) {
        Timber.d(t, "getAuthInfo failed")
      }
      // Network failures and cancellation are not reported. The imported CancellationException is
      // the JVM type that coroutine cancellation also uses, so a cancelled call also returns null
      // here instead of rethrowing.
      if (t !is FirebaseNetworkException && t !is CancellationException) {
        sendErrorLog(t, "getAuthInfo failed. ${print(logParameters)}")
      }
      return null
    }
  }

  /**
   * 会社鍵を取得します。
   *
   * @return String? 会社鍵
   * @see [authUIDAndCompanyKey]
   * @see [getAuthInfo]
   */
  suspend fun companyKey(): String? {
    // Goes through authUIDAndCompanyKey, so it neither retries nor logs.
    return authUIDAndCompanyKey()?.second
  }

  /**
   * サインイン。
   *
   * @return Boolean 成功時に[true]、失敗時に[false]。
   */
  suspend fun signIn(user: SignInUser): Boolean {
    // Only success changes the state; a failed attempt leaves signInState as it was.
    val result = signInImpl(user)
    synchronized(signInStateLocker) {
      if (result) {
        signInState = SignInState.SIGNED_IN
      }
    }
    return result
  }

  /**
   * サインイン。
   *
   * @return Boolean 成功時に[true]、失敗時に[false]。
   */
  private suspend fun signInImpl(user: SignInUser): Boolean {
    // Step one asks the signInCallable function for a custom token and a refresh token. A missing
    // key or a non-String value makes the cast throw, which yields false. The return false inside
    // run leaves signInImpl itself, because run is inline.
    val pair = try {
      val result = functions.getHttpsCallable("signInCallable").call(user.toDictionary()).await()
      (result.data as Map<*, *>).run {
        val token = this["token"] as String
        val refreshToken = this["refreshToken"] as String
        // An empty token counts as failure, and Firebase Auth is never called.
        if (token.isEmpty()) {
          return false
        }
        Pair(token, refreshToken)
      }
    } catch (t: Throwable) {
      if (Timber.treeCount() > 0) {
        Timber.w(t, "login failed. user=$user")
      }
      return false
    }
    // Step two signs in with the custom token and stores the refresh token under the new uid,
    // replacing any earlier one for that uid. If currentUser is still null, no token is stored but
    // true is still returned.
    return try {
      auth.signInWithCustomToken(pair.first).await()
      auth.currentUser?.uid?.also { userId ->
        if (Timber.treeCount() > 0) {
          Timber.d("before encryptSharedPreferences.refreshTokenMap: ${encryptSharedPreferences.refreshTokenMap.keys}")
        }
        val refreshTokenMap = encryptSharedPreferences.refreshTokenMap.toMutableMap()
        // ログイン完了した。後はリフレッシュトークンだけ保存しておく。
        refreshTokenMap[userId] = pair.second
        encryptSharedPreferences.refreshTokenMap = refreshTokenMap
        if (Timber.treeCount() > 0) {
          Timber.d("after encryptSharedPreferences.refreshTokenMap: ${encryptSharedPreferences.refreshTokenMap.keys}")
        }
      }
      true
    } catch (t: Throwable) {
      if (Timber.treeCount() > 0) {
        Timber.w(t, "login failed. user=$user")
      }
      false
    }
  }

  /**
   * 会社登録時に記録した custom token, refresh token を用いた ログイン。
   *
   * @param customToken custom token
   * @param refreshToken refresh token
   *
   * @return Boolean 成功時に[true]、失敗時に[false]。
   */
  suspend fun signInAtRegisterCompany(customToken: String, refreshToken: String): Boolean {
    val result = signInAtRegisterCompanyImpl(customToken, refreshToken)
    synchronized(signInStateLocker) {
      if (result) {
        signInState = SignInState.SIGNED_IN
      }
    }
    return result
  }

  /**
   * 会社登録時に記録した custom token, refresh token を用いた ログイン。
   *
   * @param customToken custom token
   * @param refreshToken refresh token
   *
   * @return Boolean 成功時に[true]、失敗時に[false]。
   */
  private suspend fun signInAtRegisterCompanyImpl(customToken: String, refreshToken: String): Boolean {
    return try {
      auth.signInWithCustomToken(customToken).await()
      // The also call is not a safe call, so the block runs even when uid is null, which is why it
      // checks userId itself. Once the Firebase sign-in succeeds, true is returned either way.
      auth.currentUser?.uid.also { userId ->
        if (Timber.treeCount() > 0) {
          Timber.d("userId: $userId")
        }
        if (userId != null) {
          if (Timber.treeCount() > 0) {
            Timber.d("before encryptSharedPreferences.refreshTokenMap: ${encryptSharedPreferences.refreshTokenMap.keys}")
          }
          val refreshTokenMap = encryptSharedPreferences.refreshTokenMap.toMutableMap()
          // ログイン完了した。後はリフレッシュトークンだけ保存しておく。
          refreshTokenMap[userId] = refreshToken
          encryptSharedPreferences.refreshTokenMap = refreshTokenMap
          if (Timber.treeCount() > 0) {
            Timber.d("after encryptSharedPreferences.refreshTokenMap: ${encryptSharedPreferences.refreshTokenMap.keys}")
          }
        }
      }
      true
    } catch (t: Throwable) {
      Timber.e(t)
      false
    }
  }

  /**
   * カスタムトークンでのサインイン。
   *
   * @param customToken カスタムトークン。
   * @return Boolean 成功時に[true]、失敗時に[false]。
   */
  suspend fun signInWithCustomToken(customToken: String?): Boolean {
    val result = signInWithCustomTokenImpl(customToken)
    synchronized(signInStateLocker) {
      if (result) {
        signInState = SignInState.SIGNED_IN
      }
    }
    return result
  }

  /**
   * カスタムトークンでのサインイン。
   *
   * @param customToken カスタムトークン。
   * @return Boolean 成功時に[true]、失敗時に[false]。
   */
  private suspend fun signInWithCustomTokenImpl(customToken: String?): Boolean {
    // A null or empty token fails at once without a Firebase call. Unlike the other sign-ins, this
    // path stores no refresh token.
    return if (customToken != null && customToken.isNotEmpty()) {
      try {
        auth.signInWithCustomToken(customToken).await()
        true
      } catch (t: Throwable) {
        if (Timber.treeCount() > 0) {
          Timber.w(t, "login failed. custom_token=***")
        }
        false
      }
    } else {
      false
    }
  }

  /**
   * 保存されたリフレッシュトークンを取得します。
   * @return String? リフレッシュトークン
   */
  fun getRefreshToken(authUid: String): String? {
    return encryptSharedPreferences.refreshTokenMap[authUid]
  }

  /**
   * カスタムトークンの取得。
   * このカスタムトークンで会社切り替え時のログインをします。
   * @param userWithRefreshToken 会社切り替え「先の」ユーザーです。
   */
  suspend fun getCustomToken(userWithRefreshToken: SignInUserWithRefreshToken): String? {
    // Needs a stored authentication that has a token; if either is missing, the result is null
    // before any request. The request carries the target's company key and refresh token, the
    // custom token comes from the response data, and any failure gives null.
    val authentication = authenticationDAO.getAuthentication() ?: return null
    val bearerToken = authentication.token?.toBearer() ?: return null
    val request = SwitchCompanyRequest(userWithRefreshToken.companyKey, userWithRefreshToken.refreshToken)
    return try {
      api.createCustomTokenRequest(bearerToken, request).data?.customToken
    } catch (t: Throwable) {
      Timber.e(t)
      null
    }
  }

  /**
   * サインイン用のカスタムトークンとリフレッシュトークンを取得します。
   *
   * @return Map? 取得結果。失敗時に[null]。
   */
  suspend fun getCustomTokenAndRefreshToken(user: SignInUser): Map<String, Any>? {
    // Calls the same function as signInImpl but returns the raw result map without signing in or
    // storing anything. The cast only checks that the data is a Map, not its key or value types.
    return try {
      val result = functions.getHttpsCallable("signInCallable").call(user.toDictionary()).await()
      @Suppress("UNCHECKED_CAST")
      result.data as Map<String, Any>
    } catch (t: Throwable) {
      Timber.e(t)
      null
    }
  }

  /**
   * ログアウト
   */
  fun signOut() {
    // Setting SIGNED_OUT explicitly makes isSignIn return false immediately instead of polling
    // currentUser.
    auth.signOut()
    synchronized(signInStateLocker) {
      signInState = SignInState.SIGNED_OUT
    }
  }

  /**
   * FCM 用のトークンを取得します。
   *
   * @return String? FCM のトークン。
   */
  suspend fun getToken(logParameters: Map<String, Any>? = null): String? {
    // Unlike getAuthInfoImpl, every failure here, network errors included, goes to sendErrorLog.
    return try {
      messaging.token.await()
    } catch (t: Throwable) {
      if (Timber.treeCount() > 0) {
        Timber.d(t, "getToken failed.")
      }
      sendErrorLog(t, "getToken failed. ${print(logParameters)}")
      null
    }
  }

  /**
   * The returned LiveData drops values equal to the previous one. The refresh runs in a scope with
   * no lifecycle, so it continues even if the caller stops observing.
   */
  fun getAuthInfoLiveData(coroutineContext: CoroutineContext = GlobalScope.coroutineContext + Dispatchers.IO): LiveData<AuthInfo> {
    // 同じ値への変化は無視する。
    val result = authInfoLiveData.distinctUntilChanged()
    // 購読開始時にも最新の認証情報が通知されるように getAuthInfo() を呼び出す。
    CoroutineScope(Dispatchers.Main).launch {
      getAuthInfo()
    }
    return result
  }

  /**
   * [getAuthInfo] で取得した認証情報を getAuthInfoLiveData() の購読者へ通知する。
   */
  internal val authInfoLiveData = MutableLiveData<AuthInfo>()

  /**
   * Flows + Coroutines 式で AuthInfo を発行する。getAuthInfoLiveData()のFlows版。
   */
  internal val authInfoSharedFlow = MutableSharedFlow<AuthInfo?>(0, 10)

  /**
   * AuthInfo を Flow で返す。getAuthInfoLiveData()のFlows版。
   */
  fun getAuthInfoFlow(): Flow<AuthInfo?> {
    // Each collection starts one fresh getAuthInfo on the main dispatcher and emits the result if
    // it is non-null. This gives a new collector the current value even though the shared flow
    // replays nothing.
    val flow1 = flow {
      getAuthInfo()?.let {
        emit(it)
      }
    }.flowOn(Dispatchers.Main)
    // Merging with the shared flow adds later pushes, including null. distinctUntilChanged
    // compares by equality, so the same AuthInfo arriving twice in a row is emitted once.
    return merge(flow1, authInfoSharedFlow).distinctUntilChanged()
  }

  /**
   * 会社の有効状態を取得します。
   *
   * @param companyId 会社ID/CompanyKey/組織ID
   *
   * @return [Boolean]
   */
  suspend fun isCompanyEnabled(companyId: String): Boolean? {
    // Returns null when the read or the conversion fails, so callers can tell an unknown state
    // apart from false. The default get may be answered from the local cache when the server is
    // unreachable.
    return try {
      val result = db.document("companies/$companyId").get().await()
      val company = result.toCompany()
      if (Timber.treeCount() > 0) {
        Timber.v("isCompanyEnabled: company=$company")
      }
      company.enabled
    } catch (t: Throwable) {
      if (Timber.treeCount() > 0) {
        Timber.v(t, "isCompanyEnabled: exception thrown")
      }
      null
    }
  }

  /**
   * ユーザーの有効状態を取得します。
   *
   * @param companyId 組織ID/CompanyKey/会社ID
   * @param userID ユーザーID
   *
   * @return [Boolean]
   */
  suspend fun isUserEnabled(companyId: String, userID: String): Boolean? {
    return try {
      val result = db.document("companies/$companyId/users/$userID").get().await()
      val user = result.toUser()
      if (Timber.treeCount() > 0) {
        Timber.v("isUserEnabled: user=$user")
      }
      // A document that converts to no user counts as disabled (false), whereas a read failure
      // gives null.
      user?.enabled ?: false
    } catch (t: Throwable) {
      if (Timber.treeCount() > 0) {
        Timber.v(t, "isUserEnabled: exception thrown")
      }
      null
    }
  }

  /**
   * サーバのアクセス成功日時を取得します。
   *
   * @return [OffsetDateTime?]
   */
  suspend fun getServerAccessLastSuccessDateTime(): OffsetDateTime? =
    loginDAO.getLastServerAccessInfo()?.datetime

  /**
   * サーバのアクセス成功日時を更新します。
   *
   * @param dateTimeGetFunction 日時取得関数
   */
  suspend fun updateServerAccessLastSuccessDateTime(dateTimeGetFunction: () -> OffsetDateTime) {
    // Nothing is recorded without auth info or when the server check fails. The time function runs
    // only after the check passes, so the stored time follows the successful access.
    val authInfo = getAuthInfo() ?: return
    if (canAccessServer(authInfo)) {
      dateTimeGetFunction().let {
        loginDAO.upsertLastServerAccessInfo(it)
      }
    }
  }

  /**
   * サーバのアクセス成功日時を削除します。
   */
  suspend fun deleteServerAccessLastSuccessDateTime() {
    loginDAO.deleteAll()
  }

  /**
   * サーバーネットワークにアクセスできるかを検査します。
   *
   * @return [Boolean] アクセス出来ればtrueを返します。
   */
  private suspend fun canAccessServer(authInfo: AuthInfo): Boolean {
    val companyKey = authInfo.companyKey
    val authUID = authInfo.authUID
    return try {
      // Source.SERVER bypasses the Firestore cache, so this succeeds only after a real server
      // round trip. The document contents are ignored, and any exception gives false.
      db.document("companies/$companyKey/users/$authUID").get(Source.SERVER).await()
      true
    } catch (ex: Throwable) {
      false
    }
  }

  /**
   * ローカルストレージからリフレッシュトークンを削除します。
   */
  fun removeEncryptedTokenPreference() {
    encryptSharedPreferences.clearAll()
  }

  /**
   * ローカルストレージからリフレッシュトークンを削除します。（特定ユーザー）
   */
  fun removeEncryptedTokenPreferenceFromKey(authUID: String) {
    if (Timber.treeCount() > 0) {
      Timber.d("before removeSwitchableCompany encryptSharedPreferences.refreshTokenMap: ${encryptSharedPreferences.refreshTokenMap.keys}")
    }
    // The map is copied, changed and written back whole. Removing an absent uid just writes the
    // same map again.
    val refreshTokenMap = encryptSharedPreferences.refreshTokenMap.toMutableMap()
    refreshTokenMap.remove(authUID)
    encryptSharedPreferences.refreshTokenMap = refreshTokenMap
    if (Timber.treeCount() > 0) {
      Timber.d("after removeSwitchableCompany encryptSharedPreferences.refreshTokenMap: ${encryptSharedPreferences.refreshTokenMap.keys}")
    }
  }

  /**
   * ローカルストレージから、指定したユーザー以外のリフレッシュトークンを削除します。
   */
  fun removeNotLoginUserEncryptedTokenPreference(authUID: String) {
    if (Timber.treeCount() > 0) {
      Timber.d("before updatePassword encryptSharedPreferences.refreshTokenMap: ${encryptSharedPreferences.refreshTokenMap.keys}")
    }
    // The kept token has to be read before clearAll. If the user has none, nothing is written back
    // after the clear.
    val refreshToken = encryptSharedPreferences.refreshTokenMap[authUID]
    encryptSharedPreferences.clearAll()
    if (refreshToken != null) {
      encryptSharedPreferences.refreshTokenMap = mutableMapOf(authUID to refreshToken)
    }
    if (Timber.treeCount() > 0) {
      Timber.d("after updatePassword encryptSharedPreferences.refreshTokenMap: ${encryptSharedPreferences.refreshTokenMap.keys}")
    }
  }

  /**
   * エラーログを送信します。
   */
  private fun sendErrorLog(t: Throwable? = null, message: String) {
    // Messages are logged at error level only when the constructor flag is set and at least one
    // Timber tree is planted; otherwise they are discarded.
    if (shouldSendErrorLog && Timber.treeCount() > 0) {
      Timber.e(t, message)
    }
  }

  /**
   * サーバーネットワークにアクセスする際に必要なBearer認証用トークンを取得します。
   *
   * @return String? Bearer認証用トークン。
   */
  suspend fun getBearerToken(): String? {
    // Gives null when no authentication or no token is stored. Otherwise it returns the token
    // passed through toBearer, the same form getCustomToken sends.
    val authentication = authenticationDAO.getAuthentication() ?: return null
    return authentication.token?.toBearer()
  }

  /**
   * 保存されている認証トークンを取得します。
   *
   * @return String? 認証トークン。
   */
  suspend fun getAuthenticationToken(): String? = authenticationDAO.getAuthentication()?.token
}
