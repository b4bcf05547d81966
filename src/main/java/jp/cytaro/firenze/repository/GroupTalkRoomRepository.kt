/*
 * Manages group talk rooms through Firebase: per-user room documents and member documents in
 * Firestore, logo images in Storage, and creation, renaming, search and logo-update reports
 * through callable Cloud Functions. The room list for an AuthInfo is built once and reused; it
 * combines a live Firestore query with the logo URL cache, so a finished logo lookup re-emits the
 * list with the new URL. The cache fetches a URL the first time a room shows up in the list, and
 * refreshes all cached entries once, 15 minutes after this repository is built. Most failures
 * become null or false, while search failures are rethrown wrapped in a RuntimeException.
 */
package jp.cytaro.firenze.repository

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import com.google.firebase.Timestamp
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.SetOptions
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import jp.cytaro.firenze.entities.AuthInfo
import jp.cytaro.firenze.entities.TalkMessageSearchResponse
import jp.cytaro.firenze.entities.toTalkMessageSearchResponse
import jp.cytaro.firenze.entities.TalkRoomMember
import jp.cytaro.firenze.entities.toTalkRoomMember
import jp.cytaro.firenze.entities.TalkRoomSearchResponse
import jp.cytaro.firenze.entities.toTalkRoomSearchResponse
import jp.cytaro.firenze.entities.UserTalkRoom
import jp.cytaro.firenze.entities.toUserTalkRoom
import jp.cytaro.firenze.talk.talk_room.TalkRoomType
import jp.cytaro.firenze.entities.UserTalkRoomProfile
import jp.cytaro.firenze.ext.toTimestamp
import jp.cytaro.firenze.firestore.FirestoreQueryLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import org.threeten.bp.OffsetDateTime
import timber.log.Timber
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Group-room implementation of TalkRoomRepositoryContract; the one-to-one creation entry point is
 * rejected.
 */
class GroupTalkRoomRepository : TalkRoomRepositoryContract {

    private val db = FirebaseFirestore.getInstance()

    private val storage : FirebaseStorage = FirebaseStorage.getInstance()

    /**
     * Every callable below runs against functions in the "asia-northeast1" region.
     */
    private val functions = FirebaseFunctions.getInstance("asia-northeast1")

    /**
     * Room ID to logo URL, filled by getLogo with "" standing for no logo and emptied by
     * releaseListener; it starts as a non-null map, which getLogo's value!! depends on.
     */
    private val talkRoomIDToLogoURL = MutableLiveData<Map<String, String>>(mutableMapOf())

    /**
     * Serializes getLogo's copy-and-post of talkRoomIDToLogoURL so concurrent callers take turns.
     */
    private val talkRoomIDToLogoURLLocker = Mutex()

    internal val logoURLCacheManager = LogoURLCacheManager()

    /**
     * Caches logo URLs keyed by UserTalkRoomProfile and publishes them as LiveData for the room
     * list to combine with.
     */
    internal inner class LogoURLCacheManager {
        // Mutable backing map; observers get toMap copies, so each published value is a separate
        // snapshot that distinctUntilChanged can compare with the last one.
        val _cacheImpl = mutableMapOf<UserTalkRoomProfile, String>()
        private val _cache = MutableLiveData<Map<UserTalkRoomProfile, String>>(_cacheImpl)
        // Emits only when the published map differs by equality from the previous one.
        val cache = _cache.distinctUntilChanged()
        // Runs only the single delayed refresh set up in init.
        private val executor = Executors.newSingleThreadScheduledExecutor()

        init {
            // 15分後にキャッシュ済みのロゴURLを再取得する。
            executor.schedule({
                // update suspends and switches to Main itself, so the scheduled task only has to
                // start it on IO.
                GlobalScope.launch(Dispatchers.IO) {
                    update()
                }
            }, 15, TimeUnit.MINUTES)
        }

        // Re-fetches every cached profile and publishes once if at least one entry changed; keys
        // are copied to a set first because update(it) mutates _cacheImpl during the loop.
        suspend fun update() {
            var completed = false
            _cacheImpl.keys.toSet().forEach {
                if (update(it)) {
                    completed = true
                }
            }
            if (!completed) {
                return
            }
            // LiveData.value may only be set on the main thread, hence the switch.
            withContext(Dispatchers.Main) {
                _cache.value = _cacheImpl.toMap()
            }
        }

        // Fetches one profile's URL and publishes only if the cache changed; a room with no logo
        // is never stored, so it stays absent and is looked up again on the next list emission.
        suspend fun add(talkRoomProfile: UserTalkRoomProfile) {
            if (!update(talkRoomProfile)) {
                return
            }
            withContext(Dispatchers.Main) {
                _cache.value = _cacheImpl.toMap()
            }
        }

        // Returns true only when the cache changed: a new or different URL is stored, and a null
        // URL removes an existing entry. Example: old "u1", fetched "u1" gives false; old "u1",
        // fetched null removes it and gives true.
        private suspend fun update(talkRoomProfile: UserTalkRoomProfile): Boolean {
            val logoURL = getLogoURL(AuthInfo(talkRoomProfile.companyKey, talkRoomProfile.authUID), talkRoomProfile.talkRoomID)

            val old = _cacheImpl[talkRoomProfile]
            if (logoURL != null) {
                if (old != logoURL) {
                    _cacheImpl[talkRoomProfile] = logoURL
                    return true
                }
            } else {
                if (old != null) {
                    _cacheImpl.remove(talkRoomProfile)
                    return true
                }
            }
            return false;
        }

    }

    /**
     * One room-list LiveData per AuthInfo, read and written only inside the synchronized getter.
     */
    private val authInfoToUserTalkRoomListLiveData = mutableMapOf<AuthInfo, LiveData<List<UserTalkRoom>>>()

    /**
     * Asks the createTalkRoom function to make a room with the caller as sole owner, and returns
     * the documentID of the first "contents" entry. Any failure, including a bad cast or an empty
     * contents list, yields null.
     */
    override suspend fun createTalkRoom(authInfo: AuthInfo, name: String?, members: List<String>, shopID: String?, permissions: Map<String, Boolean>?): String? {
        return try {
            val data = mutableMapOf<String, Any?>(
                "companyKey" to authInfo.companyKey,
                "value" to mutableMapOf<String, Any?>(
                    "name" to name,
                    "shopID" to shopID,
                    "owners" to mutableListOf(authInfo.authUID),
                    "members" to members,
                )
            )

            // The permissions key is sent only when permissions are given.
            if (permissions != null) {
                @Suppress("UNCHECKED_CAST")
                (data["value"] as MutableMap<String, Any?>)["permissions"] = permissions
            }

            val response = functions.getHttpsCallable("createTalkRoom").call(data).await()
            @Suppress("UNCHECKED_CAST")
            val result = response.data as Map<String, Any?>
            @Suppress("UNCHECKED_CAST")
            val contents = result["contents"] as List<Map<String, String>>
            contents[0]["documentID"]
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Always throws; group rooms are created only through createTalkRoom.
     */
    override suspend fun createOneToOneTalkRoom(authInfo: AuthInfo, targetUserID: String) {
        throw UnsupportedOperationException("TalkRoomRepositoryでは使用しない。")
    }

    /**
     * Reports a logo replacement, with file name, size and EXIF tags, to the
     * reportTalkRoomLogoUpdate function; true on success, false on any failure.
     */
    override suspend fun reportTalkRoomUpdate(authInfo: AuthInfo, talkRoomID: String, fileName: String, size: Long, exifTag: Map<String, String>): Boolean {
        return try {
            val parameters = mapOf(
                "companyKey" to authInfo.companyKey,
                "value" to mapOf(
                    "documentID" to talkRoomID,
                    "operation" to mapOf(
                        "operationType" to "replace",
                        "data" to mapOf(
                            "fileName" to fileName,
                            "size" to size,
                            "exifTag" to exifTag,
                        )
                    )
                ),
                "operator" to authInfo.authUID
            )
            functions.getHttpsCallable("reportTalkRoomLogoUpdate").call(parameters).await()
            true
        } catch (e: Throwable) {
            if (Timber.treeCount() > 0) Timber.d(e, "reportTalkRoomUpdate failed.")
            false
        }
    }

    /**
     * Synchronized so two threads asking for an equal AuthInfo get the same LiveData instead of
     * each building a listener.
     */
    @Synchronized
    override fun getUserTalkRoomListLiveData(authInfo: AuthInfo): LiveData<List<UserTalkRoom>> {
        var liveData = authInfoToUserTalkRoomListLiveData[authInfo]
        if (liveData == null) {
            liveData = createUserTalkRoomListLiveData(authInfo)
            authInfoToUserTalkRoomListLiveData[authInfo] = liveData
        }
        return liveData
    }

    private fun createUserTalkRoomListLiveData(authInfo: AuthInfo): LiveData<List<UserTalkRoom>> {

        // Non-archived rooms, most recent latestMessageTime first.
        val firebaseQuery = getUserTalkRoomListRef(authInfo)

        // Keeps only the document list, and drops an emission equal to the previous list.
        val fqFlow = FirestoreQueryLiveData(firebaseQuery) { querySnapshot: QuerySnapshot ->
            querySnapshot.documents
        }.asFlow().distinctUntilChanged()

        // combine re-runs the mapping whenever either the query or the logo cache emits, which is
        // how a logo fetched by add reaches the list.
        return fqFlow.combine(
            logoURLCacheManager.cache.asFlow().distinctUntilChanged()
        ) { snapshots, logoURLs ->
            snapshots.map { snapshot ->
                val profile = UserTalkRoomProfile(authInfo.companyKey, authInfo.authUID, TalkRoomType.TRT_GROUP, snapshot.id)
                // add suspends here, so this emission waits for the Storage lookup, and the cache
                // emission it causes triggers another pass with the URL filled in.
                if (!logoURLs.containsKey(profile)) {
                    logoURLCacheManager.add(profile)
                }
                snapshot.toUserTalkRoom(logoURLs[profile])
            }
        }.flowOn(Dispatchers.IO).asLiveData()
    }

    /**
     * One-shot read of a room; null if the document is missing or anything fails. The logo URL is
     * fetched fresh, not taken from the cache.
     */
    override suspend fun getUserTalkRoom(authInfo: AuthInfo, talkRoomID: String): UserTalkRoom? {
        return try {
            val snapshot = getUserTalkRoomRef(authInfo, talkRoomID).get().await()
            if (!snapshot.exists()) {
                return null
            }

            snapshot.toUserTalkRoom(getLogoURL(authInfo, talkRoomID))
        } catch (e: Throwable) {
            if (Timber.treeCount() > 0) Timber.d(e, "getUserTalkRoom failed.")
            null
        }
    }

    /**
     * Fetches the current logo URL, records it in talkRoomIDToLogoURL ("" when none) and returns
     * it, possibly null.
     */
    override suspend fun getLogo(authInfo: AuthInfo, talkRoomID: String): String? {
        val logoURL = getLogoURL(authInfo, talkRoomID)
        talkRoomIDToLogoURLLocker.withLock {
            // Copies the latest value, adds this room and posts the copy; postValue hands the
            // update to the main thread later.
            talkRoomIDToLogoURL.postValue(HashMap(talkRoomIDToLogoURL.value!!).apply { put(talkRoomID, logoURL ?: "") })
            if (Timber.treeCount() > 0) {
                Timber.d("Logo updated: authInfo=$authInfo,talkRoomID=$talkRoomID,logoURL=$logoURL")
            }
        }
        return logoURL
    }

    /**
     * Reads the member document of the caller's own UID in the room; null on failure.
     */
    override suspend fun getTalkRoomMember(authInfo: AuthInfo, talkRoomID: String): TalkRoomMember? {
        return try {
            val snapshot = getTalkRoomMemberRef(authInfo, talkRoomID, authInfo.authUID).get().await()
            toTalkRoomMember(snapshot)
        } catch (e: Throwable) {
            if (Timber.treeCount() > 0) Timber.d(e, "getTalkRoomMember failed: authInfo=$authInfo,talkRoomID=$talkRoomID")
            null
        }
    }

    /**
     * Sends one query page at 20 hits per page. An empty contents list gives an all-zero response;
     * otherwise only the first entry is converted, with logo URLs fetched per room through the
     * callback. Conversion errors are logged with the raw result, then rethrown, and every failure
     * leaves wrapped in RuntimeException.
     */
    override suspend fun searchTalkRoom(authInfo: AuthInfo, query: String, page: Int): TalkRoomSearchResponse {
        val params = createSearchParam(authInfo, query, page)
        return try {
            val result = functions.getHttpsCallable("searchTalkRoom").call(params).await().data
            @Suppress("UNCHECKED_CAST")
            val resultMap = result as Map<String, Any?>
            if (Timber.treeCount() > 0) Timber.v("searchTalkRoom result = $resultMap")
            try {
                @Suppress("UNCHECKED_CAST")
                val contents = resultMap["contents"] as List<Map<String, Any>>
                if (contents.isEmpty()) {
                    TalkRoomSearchResponse(0, 0, 0, 0, listOf())
                } else {
                    toTalkRoomSearchResponse(contents[0]) { talkRoomID -> getLogoURL(authInfo, talkRoomID) }
                }
            } catch (e: Throwable) {
                if (Timber.treeCount() > 0) Timber.e(e, "searchTalkRoom toTalkRoomSearchResult failed: $resultMap")
                throw e
            }
        } catch (e: Throwable) {
            throw RuntimeException("searchTalkRoom failed.", e)
        }
    }

    /**
     * Same request, empty-result and error handling as searchTalkRoom, against the
     * searchTalkMessage function.
     */
    override suspend fun searchTalkMessage(authInfo: AuthInfo, query: String, page: Int): TalkMessageSearchResponse {
        val params = createSearchParam(authInfo, query, page)
        return try {
            val result = functions.getHttpsCallable("searchTalkMessage").call(params).await().data
            @Suppress("UNCHECKED_CAST")
            val resultMap = result as Map<String, Any>
            if (Timber.treeCount() > 0) Timber.v("searchTalkMessage result = $resultMap")
            try {
                @Suppress("UNCHECKED_CAST")
                val contents = resultMap["contents"] as List<Map<String, Any>>
                if (contents.isEmpty()) {
                    TalkMessageSearchResponse(0, 0, 0, 0, listOf())
                } else {
                    toTalkMessageSearchResponse(contents[0]) { talkRoomID -> getLogoURL(authInfo, talkRoomID) }
                }
            } catch (e: Throwable) {
                if (Timber.treeCount() > 0) Timber.e(e, "searchTalkRoom toTalkRoomSearchResult failed: $resultMap")
                throw e
            }
        } catch (e: Throwable) {
            throw RuntimeException("searchTalkMessage failed.", e)
        }
    }

    /**
     * Builds the shared search payload: company key, the caller as userID, and a single query
     * entry.
     */
    private fun createSearchParam(authInfo: AuthInfo, query: String, page: Int): Map<String, Any> {
        return mapOf(
            "companyKey" to authInfo.companyKey,
            "value" to mapOf(
                "userID" to authInfo.authUID,
                "queries" to listOf(
                    mapOf(
                        "queryText" to query,
                        "page" to page,
                        "hitsPerPage" to 20,
                    ),
                )
            )
        ).apply {
            if (Timber.treeCount() > 0) Timber.v("createSearchParam result = $this")
        }
    }

    /**
     * Uploads the logo and, on success, refreshes talkRoomIDToLogoURL in the background; the
     * result is returned without waiting for that refresh.
     */
    override suspend fun updateTalkRoomLogoURL(authInfo: AuthInfo, talkRoomID: String, logoURL: String): Boolean {
        val result = updateLogo(authInfo, talkRoomID, logoURL)
        if (result) {
            GlobalScope.launch(Dispatchers.Default) {
                getLogo(authInfo, talkRoomID)
            }
        }
        return result
    }

    /**
     * Treats logoURL as a local file URI and uploads it over the room's logo.jpg. Upload errors
     * give false, and so does passing the three-minute limit, where withTimeoutOrNull yields null.
     */
    @Suppress("BlockingMethodInNonBlockingContext")
    private suspend fun updateLogo(authInfo: AuthInfo, talkRoomID: String, logoURL: String): Boolean {
        return withTimeoutOrNull(TimeUnit.MINUTES.toMillis(3)) {
            try {
                getLogoRef(authInfo, talkRoomID).putFile(Uri.parse(logoURL)).await()
                true
            } catch (e: Throwable) {
                if (Timber.treeCount() > 0) Timber.d(e, "uploadLogo failed: authInfo=$authInfo,talkRoomID=$talkRoomID")
                false
            }
        } ?: false
    }

    /**
     * Returns the Storage download URL of the room's logo, or null on any failure. A missing
     * object is the normal no-logo case, so that message is not logged; elapsed time is logged in
     * finally whatever the outcome.
     */
    internal suspend fun getLogoURL(authInfo: AuthInfo, talkRoomID: String): String? {
        var result: String? = null
        val startTime = System.currentTimeMillis()
        if (Timber.treeCount() > 0) Timber.v("getLogoURL called: authInfo=$authInfo,talkRoomID=$talkRoomID")
        try {
            result = getLogoRef(authInfo, talkRoomID).downloadUrl.await().toString()
        } catch (e: Throwable) {
            if (e.message != "Object does not exist at location." && Timber.treeCount() > 0) {
                Timber.d(e, "getLogoURL failed: authInfo=$authInfo,talkRoomID=$talkRoomID")
            }
        } finally {
            val elapsedTime = System.currentTimeMillis() - startTime
            if (Timber.treeCount() > 0) Timber.v("getLogoURL finished: elapsed=$elapsedTime[ms],authInfo=$authInfo,talkRoomID=$talkRoomID")
        }
        return result
    }

    /**
     * The same object path is read by getLogoURL and written by updateLogo:
     * companies/{companyKey}/talkRooms/{talkRoomID}/logo.jpg.
     */
    private fun getLogoRef(authInfo: AuthInfo, talkRoomID: String): StorageReference {
        return storage.reference.child("companies/${authInfo.companyKey}/talkRooms/$talkRoomID/logo.jpg")
    }

    /**
     * Writes the notification flag to the user's room document and then to the member document,
     * merging so other fields stay. If the second write fails, the first stays applied and false
     * is returned.
     */
    override suspend fun updateTalkPushNotification(authInfo: AuthInfo, talkRoomID: String, notify: Boolean): Boolean {
        return try {
            val data = mapOf(
                "updatedAt" to FieldValue.serverTimestamp(),
                "notificationable" to notify
            )

            getUserTalkRoomRef(authInfo, talkRoomID).set(data, SetOptions.merge()).await()
            getTalkRoomMemberRef(authInfo, talkRoomID, authInfo.authUID).set(data, SetOptions.merge()).await()

            true
        } catch (e: Throwable) {
            if (Timber.treeCount() > 0) Timber.d(e, "switchTalkPushNotification failed: authInfo=$authInfo,talkRoomID=$talkRoomID,notify=$notify")
            false
        }
    }

    /**
     * Zeroes unreadCount and may set minimumLoadingTime and lastReadMessageTime. The first read is
     * outside any try, so the room document must exist and a failed read propagates to the caller.
     */
    override suspend fun resetReadStatus(authInfo: AuthInfo, talkRoomID: String, minimumLoadingTime: OffsetDateTime?, lastReadMessageTime: OffsetDateTime?, checkResetCompleted: Boolean): Boolean {
        val ref = getUserTalkRoomRef(authInfo, talkRoomID)
        val currentLastReadMessageTime = ref.get().await().data!!["lastReadMessageTime"] as? Timestamp
        val updated = mutableMapOf<String, Any?>(
            "updatedAt" to FieldValue.serverTimestamp(),
            "unreadCount" to 0
        )
        minimumLoadingTime?.let {
            updated["minimumLoadingTime"] = it.toTimestamp()
        }
        // lastReadMessageTime only moves forward: stored 10:00 with 09:00 passed writes nothing;
        // with 11:00 passed, 11:00 is written.
        lastReadMessageTime?.let {
            val ts = it.toTimestamp()
            if (currentLastReadMessageTime == null || currentLastReadMessageTime < ts) {
                updated["lastReadMessageTime"] = ts
            }
        }

        // Up to three attempts (i = 0, 1, 2); a failed write moves straight to the next attempt.
        for (i in 0..2) {
            try {
                ref.set(updated, SetOptions.merge()).await()
            } catch (e: Throwable) {
                if (Timber.treeCount() > 0) Timber.d(e, "resetUnreadCount failed. retry ...")
                continue
            }

            // With checking on, an attempt succeeds only when unreadCount reads 0 one second after
            // the write; any other value rewrites the same data on the next attempt.
            if (checkResetCompleted) {
                try {
                    // 少し待ってから未読数が0になったか確認する。
                    delay(1000)
                    val current = ref.get().await()
                    // A missing or non-Long unreadCount throws here, is caught, and counts as a
                    // failed attempt.
                    if ((current["unreadCount"] as Long).toInt() == 0) {
                        if (Timber.treeCount() > 0) Timber.v("resetUnreadCount success.")
                        return true
                    } else {
                        if (Timber.treeCount() > 0) Timber.w("resetUnreadCount unreadCount != 0. Retry ...")
                    }
                } catch (e: Throwable) {
                    if (Timber.treeCount() > 0) Timber.d(e, "resetUnreadCount failed. retry ...")
                }
            } else {
                if (Timber.treeCount() > 0) Timber.v("resetUnreadCount success.")
                return true
            }
        }

        // All three attempts failed or never saw unreadCount reach 0.
        if (Timber.treeCount() > 0) Timber.w("resetUnreadCount retry failed: authInfo=$authInfo,talkRoomID=$talkRoomID,minimumLoadingTime=$minimumLoadingTime")
        return false
    }

    /**
     * Renames through the updateTalkRoom function. Returns false if the room document is missing,
     * true without calling if the name is unchanged, and resends the room's current shopID. The
     * initial read is outside the try, so its failure propagates.
     */
    override suspend fun updateTalkRoomName(authInfo: AuthInfo, talkRoomID: String, newTalkRoomName: String): Boolean {
        val snapshot = getUserTalkRoomRef(authInfo, talkRoomID).get().await()
        val userTalkRoom = if (snapshot.exists()) snapshot.toUserTalkRoom(getLogoURL(authInfo, talkRoomID)) else null
        if (userTalkRoom == null) {
            return false
        }

        if (userTalkRoom.name == newTalkRoomName) {
            return true
        }

        val data = mapOf(
            "companyKey" to authInfo.companyKey,
            "value" to mapOf(
                "documentID" to userTalkRoom.id,
                "name" to newTalkRoomName,
                "shopID" to userTalkRoom.shopID,
            ),
            "operator" to authInfo.authUID
        )
        return try {
            functions.getHttpsCallable("updateTalkRoom").call(data).await()
            true
        } catch (e: Throwable) {
            if (Timber.treeCount() > 0) Timber.d(e, "updateTalkRoomName failed: authInfo=$authInfo,talkRoomID=$talkRoomID,newTalkRoomName=$newTalkRoomName")
            false
        }
    }

    /**
     * Only resets talkRoomIDToLogoURL to an empty map; the room-list LiveData and the logo cache
     * are left as they are.
     */
    override suspend fun releaseListener(companyKey: String, authUID: String) {
        talkRoomIDToLogoURL.postValue(mutableMapOf())
    }

    /**
     * companies/{companyKey}/users/{authUID}/userTalkRooms holds the caller's own copy of each
     * room.
     */
    private fun getUserTalkRoomsRef(authInfo: AuthInfo) : CollectionReference {
        return db.collection("companies").document(authInfo.companyKey).collection("users").document(authInfo.authUID).collection("userTalkRooms")
    }

    private fun getUserTalkRoomRef(authInfo: AuthInfo, talkRoomID: String) : DocumentReference {
        return getUserTalkRoomsRef(authInfo).document(talkRoomID)
    }

    /**
     * Filtering on archived while ordering on latestMessageTime needs a matching composite index
     * in Firestore.
     */
    private fun getUserTalkRoomListRef(authInfo: AuthInfo) : Query {
        return getUserTalkRoomsRef(authInfo)
                .whereEqualTo("archived", false)
                .orderBy("latestMessageTime", Query.Direction.DESCENDING)
    }

    /**
     * Member documents live under
     * companies/{companyKey}/services/talk/talkRooms/{talkRoomID}/talkRoomMembers/{userID}.
     */
    private fun getTalkRoomMemberRef(authInfo: AuthInfo, talkRoomID: String, userID: String) : DocumentReference {
        return db.collection("companies").document(authInfo.companyKey).collection("services").document("talk")
                .collection("talkRooms").document(talkRoomID).collection("talkRoomMembers").document(userID)
    }

}
