/*
 * Reads, caches, updates and watches user profiles that live in Firestore at
 * companies/{companyKey}/users/{uid}, and also uploads avatars to Storage, registers push tokens
 * through a callable function and fetches the signed-in user from a separate server DAO. Every
 * Firestore read, whether one-shot, batched or a live flow, passes its snapshots through toUser,
 * which is the only place the memory cache is filled. FRESH_CACHE_THEN_SERVER reads check that
 * cache first and query only the misses, while SERVER_WITH_TIMEOUT reads never consult it.
 */
package jp.cytaro.firenze.repository

import android.net.Uri
import android.os.Build

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FieldPath
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.storage.FirebaseStorage

import jp.cytaro.firenze.BuildConfig
import jp.cytaro.firenze.dao.AuthenticationDAO
import jp.cytaro.firenze.dao.UserServerDAO
import jp.cytaro.firenze.entities.AuthInfo
import jp.cytaro.firenze.entities.User
import jp.cytaro.firenze.entities.toUser
import jp.cytaro.firenze.ext.getDefault
import jp.cytaro.firenze.ext.getWithTimeout
import jp.cytaro.firenze.ext.split
import jp.cytaro.firenze.ext.toFlow

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

import timber.log.Timber

/**
 * ユーザ系の変更、画像変更、取得、リスナー
 */
class UserRepository3(
    private val uniqueID: String,
    private val userServer: UserServerDAO,
    private val authenticationServer: AuthenticationDAO,
) : UserRepositoryContract {

    /**
     * The Firebase clients are created on first use, so constructing the repository touches no
     * Firebase API; the functions client is bound to the asia-northeast1 region where the token
     * function is called.
     */
    private val db by lazy { FirebaseFirestore.getInstance() }
    private val storage by lazy { FirebaseStorage.getInstance() }
    private val functions by lazy { FirebaseFunctions.getInstance("asia-northeast1") }

    /**
     * ユーザ情報のメモリキャッシュ（キーは companyKey_userID）
     */
    private val cacheData = FirestoreMemoryCache<User>()

    override suspend fun getByUserID(companyKey: String, userID: String, getMode: GetMode): User? {
        // An empty ID would make the path end at the users collection rather than at a document,
        // so it is rejected before any path is built.
        if (userID.isEmpty()) {
            return null
        }
        val ref = getUserRef(companyKey, userID)

        when (getMode) {
            GetMode.SERVER_WITH_TIMEOUT -> {
                // A failure or timeout is reported as null, the same result as a missing document.
                return ref.getWithTimeout(
                    1500L,
                    converter = { doc -> toUser(companyKey, doc) },
                    errorOccurred = { null }
                )
            }

            GetMode.FRESH_CACHE_THEN_SERVER -> {
                val key = getKey(companyKey, userID)
                // On a cache miss it falls back to a normal get, and toUser caches the server
                // result for later calls.
                return cacheData.get(key)
                    ?: ref.getDefault(converter = { doc -> toUser(companyKey, doc) }, errorOccurred = { null })
            }

        }
    }

    override suspend fun getByUserIDs(companyKey: String, userIDs: Collection<String>, getMode: GetMode): List<User> {
        if (userIDs.isEmpty()) return listOf()
        // Duplicates are dropped so that the same user is neither queried nor returned twice.
        val seeds = userIDs.distinct()

        val ref = db.collection("companies/$companyKey/users/")
        when (getMode) {
            GetMode.SERVER_WITH_TIMEOUT -> {
                //none cache
                val result = mutableListOf<User>()
                // IDs are queried in the groups that split(10) yields, each as one whereIn on the
                // document ID, because whereIn accepts only a limited number of values per query.
                for (uids in seeds.split(10)) {
                    val docs =
                        ref.whereIn(FieldPath.documentId(), uids).getWithTimeout(
                            1500L,
                            converter = { qs -> qs.documents.mapNotNull { toUser(companyKey, it) } },
                            errorOccurred = { null }
                        )
                    // A group that fails or times out adds nothing, and IDs with no document are
                    // simply absent, so the list can be shorter than the input and is not in input
                    // order.
                    result.addAll(docs ?: listOf())
                }
                return result
            }

            GetMode.FRESH_CACHE_THEN_SERVER -> {
                //check cache
                val result = mutableListOf<User>()
                val remain = mutableListOf<String>()
                seeds.forEach { uid ->
                    val key = getKey(companyKey, uid)
                    val user = cacheData.get(key)
                    if (user == null) {
                        remain.add(uid)
                    } else {
                        // Cache hits come first in the result, ahead of any users fetched from the
                        // server.
                        result.add(user)
                    }
                }

                //remote
                if (remain.isNotEmpty()) {
                    for (uids in remain.split(10)) {
                        val docs =
                            ref.whereIn(FieldPath.documentId(), uids).getWithTimeout(
                                1500L,
                                converter = { qs -> qs.documents.mapNotNull { toUser(companyKey, it) } },
                                errorOccurred = { null }
                            )
                        result.addAll(docs ?: listOf())
                    }
                }
                return result
            }
        }

    }

    private fun getUserRef(companyKey: String, authUID: String): DocumentReference {
        return db.document("companies/$companyKey/users/$authUID")
    }

    override fun getByUserIDAsLiveData(authInfo: AuthInfo): LiveData<User?> {
        return getUserRef(authInfo.companyKey, authInfo.authUID).toFlow { doc -> toUser(authInfo.companyKey, doc) }
            .asLiveData()
    }

    override fun getByUserIDFlow(authInfo: AuthInfo): Flow<User?> {
        return getUserRef(authInfo.companyKey, authInfo.authUID).toFlow { doc -> toUser(authInfo.companyKey, doc) }
    }

    fun toUser(companyKey: String, documentSnapshot: DocumentSnapshot): User? {
        val data = documentSnapshot.toUser()
        return if (null != data) {
            // Snapshots served from Firestore's local persistence are not cached, so the memory
            // cache holds only data the server confirmed.
            if (!documentSnapshot.metadata.isFromCache) {
                // サーバーからの読み出しの際だけキャッシュとして格納
                cacheData.cache(getKey(companyKey, data.documentID!!), data)
            }
            data
        } else null
    }

    private fun getKey(companyKey: String, userID: String): String {
        return "${companyKey}_${userID}"
    }

    /**
     * 変更
     */
    override suspend fun updateUser(
        companyKey: String,
        authUID: String,
        displayName: String,
        comment: String
    ): Boolean {
        // The write is a merge, so fields not in this map keep their values; updatedAt is set by
        // the server clock.
        val map = mapOf<String, Any>(
            "updatedAt" to FieldValue.serverTimestamp(),
            "displayName" to displayName,
            "comment" to comment
        )
        val ref = getUserRef(companyKey, authUID)
        try {
            ref.set(map, SetOptions.merge()).await()

            // Cacheに追加（これは不要？）
            GlobalScope.launch(Dispatchers.IO) {
                // 失敗しても何もできない
                getByUserID(companyKey, authUID)
            }

            return true
        } catch (_: Throwable) {
        }

        return false
    }

    /**
     * 画像関係
     */
    override suspend fun uploadAvatar(companyKey: String, authUID: String, uri: Uri): Boolean {
        // Every upload writes to the same avatar.jpg path, so a new image replaces the previous
        // one.
        val refImage = storage.reference
            .child("companies/$companyKey/users/$authUID/avatar.jpg")
        // ファイルをアップロードする
        try {
            refImage.putFile(uri).await()
            return true
        } catch (_: Throwable) {
        }
        return false
    }

    /**
     * トークンを登録する
     */
    override suspend fun registerToken(companyKey: String, authUID: String, token: String): Boolean {
        return registerTokenImpl(companyKey, authUID, token)
    }

    // 結果は無視する
    override suspend fun resetToken(companyKey: String, authUID: String) {
        // A null token is sent for this device's entry, using the same call as registration.
        registerTokenImpl(companyKey, authUID, null)
    }

    private suspend fun registerTokenImpl(companyKey: String, authUID: String, token: String?): Boolean {
        // Device model, OS release and app version are read here so that both public entry points
        // send the same device description.
        val device = Build.MODEL
        val osVer = Build.VERSION.RELEASE
        val appVer = BuildConfig.VERSION_NAME
        return registerTokenImpl(companyKey, authUID, device, osVer, appVer, uniqueID, token)
    }


    private suspend fun registerTokenImpl(
        companyKey: String,
        authUID: String,
        device: String,
        osVer: String,
        appVer: String,
        uniqueID: String,
        token: String?
    ): Boolean {
        // The payload wraps a single entry in a "values" list, pairing the user's document ID with
        // this installation's uniqueID and the token.
        val data = mapOf(
            "companyKey" to companyKey,
            "values" to listOf(
                mapOf(
                    "documentID" to authUID,
                    "device" to device,
                    "os" to "A",
                    "osVer" to osVer,
                    "appVer" to appVer,
                    "uniqueID" to uniqueID,
                    "token" to token
                )
            )
        )

        try {
            val r = functions.getHttpsCallable("updateSecureDefaultToken").call(data).await()
            Timber.d("result.data = ${r.data}")
            ((r.data as Map<*, *>)["contents"] as List<*>).run {
                return (get(0) as Map<*, *>)["success"] as Boolean
            }
        } catch (ex: Throwable) {
            Timber.v(ex, "registerToken failure: Maybe offline or not deployed function.")
            return false
        }
    }

    override suspend fun getMe(): jp.cytaro.firenze.openapi.user.models.User? {
        // With no stored authentication there is nothing to call the server with, so null is
        // returned; the result is the server API's own User model, not the Firestore entity.
        val auth = authenticationServer.getAuthentication() ?: return null
        return userServer.getMe(auth)
    }
}
