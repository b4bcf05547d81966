/*
 * TalkRoomUseCase sits between the talk room screens and the repositories. Most methods first read
 * the signed-in AuthInfo, return early with null, false, an empty list or nothing when it is
 * absent, and otherwise hand off to the talk room, member, message, user, company or image cache
 * repository. The message list is built as LiveData by getTalkMessageModelList, filled by
 * initTalkMessageModelList and released by termTalkMessageModelList, all keyed by the same
 * UserTalkRoomProfile. Message authors are resolved through a per-list cache, and the member list
 * behind that cache is loaded lazily under one Mutex that the whole instance shares.
 */
package jp.cytaro.firenze.talk.talk_room

import android.content.Context
import android.net.Uri
import android.util.TimingLogger
import androidx.lifecycle.LiveData
import androidx.work.OneTimeWorkRequest
import jp.cytaro.firenze.common.TalkMessageAsset
import jp.cytaro.firenze.entities.AuthInfo
import jp.cytaro.firenze.entities.HighlightElement
import jp.cytaro.firenze.entities.Status
import jp.cytaro.firenze.entities.UserTalkRoom
import jp.cytaro.firenze.entities.UserTalkRoomProfile
import jp.cytaro.firenze.ext.toOffsetDateTime
import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.CompanyRepository
import jp.cytaro.firenze.repository.GetMode
import jp.cytaro.firenze.repository.ImageCacheRepository
import jp.cytaro.firenze.repository.OneToOneTalkRoomRepositoryContract
import jp.cytaro.firenze.repository.RequestToLoadCallback
import jp.cytaro.firenze.repository.ShopRepository
import jp.cytaro.firenze.repository.TalkMessageRepositoryContract
import jp.cytaro.firenze.repository.TalkRoomMemberRepository
import jp.cytaro.firenze.repository.TalkRoomRepositoryContract
import jp.cytaro.firenze.repository.UserRepositoryContract
import jp.cytaro.firenze.talk.talk_room.model.Author
import jp.cytaro.firenze.talk.talk_room.model.TalkMessageModel
import jp.cytaro.firenze.talk.talk_room.model.TalkRoomModel
import jp.cytaro.firenze.talk.talk_room.model.UNKNOWN
import jp.cytaro.firenze.talk.talk_room.model.toAuthor
import jp.cytaro.firenze.util.ImageProcessingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.threeten.bp.OffsetDateTime
import timber.log.Timber

/**
 * removeUserNameCreateFunction receives the display name of an author who is not a member of the
 * talk room and returns the name shown in its place; members keep the Author built by toAuthor.
 */
class TalkRoomUseCase(
    internal val authRepository: AuthRepository,
    private val companyRepository: CompanyRepository,
    private val shopRepository: ShopRepository,
    private val talkRoomRepository: TalkRoomRepositoryContract,
    private val oneToOneTalkRoomRepository: OneToOneTalkRoomRepositoryContract,
    private val talkRoomMemberRepository: TalkRoomMemberRepository,
    internal val talkMessageRepository: TalkMessageRepositoryContract,
    internal val imageCacheRepository: ImageCacheRepository,
    private val userRepository: UserRepositoryContract,
    private val removeUserNameCreateFunction: (String?) -> String
) {
    /**
     * One lock per use case instance guards the lazy member-list load in isTalkRoomMember; because
     * it is shared by every TalkRoomMemberCache, lookups for different rooms also wait on each
     * other.
     */
    private val locker = Mutex()

    suspend fun submitTextMessage(profile: UserTalkRoomProfile, contents: String) {
        talkMessageRepository.addTextMessage(profile, contents)
    }

    suspend fun submitStampMessage(profile: UserTalkRoomProfile, url: String) {
        talkMessageRepository.addStampMessage(profile, url)
    }

    fun submitImageMessages(talkRoomID: String, applicationContext: Context, urls: List<Uri>) {
        // 画像添付メッセージの送信
        try {
            // The launch returns at once, so this method returns before any image is sent. The
            // work runs in GlobalScope, which no screen lifecycle cancels. The catch below only
            // sees errors thrown while launching, not errors thrown inside the extension
            // submitImageMessages (TalkRoomUseCaseSubmitImageMessages.kt), which does the sending.
            GlobalScope.launch(Dispatchers.IO) {
                // The arguments are in the order (urls, context, talkRoomID), which cannot match
                // this member's (String, Context, List<Uri>) signature, so this resolves to the
                // extension and is not a recursive call.
                submitImageMessages(urls, applicationContext, talkRoomID)
            }
        } catch (t: Throwable) {
            Timber.e(t)
        }
    }

    suspend fun submitPDFMessage(profile: UserTalkRoomProfile, displayName: String, pdfURI: Uri) {
        talkMessageRepository.addPDFMessage(profile, pdfURI, displayName)
    }

    /**
     * Unlike submitPDFMessage, this returns the OneTimeWorkRequest built by the repository, which
     * may be null, and leaves its handling to the caller.
     */
    suspend fun createAddPDFMessageRequest(
        profile: UserTalkRoomProfile,
        pdfURI: Uri,
        pdfDisplayName: String
    ): OneTimeWorkRequest? {
        return talkMessageRepository.addPDFMessageOld(profile, pdfURI, pdfDisplayName)
    }

    // 指定されたトークルームのメッセージリスト表示用LiveDataの取得
    fun getTalkMessageModelList(
        userTalkRoomProfile: UserTalkRoomProfile,
        shopName: String?
    ): LiveData<TalkMessageAsset> {
        // Each call builds a new author function and with it a new TalkRoomMemberCache, so every
        // returned LiveData resolves authors against its own cache.
        return talkMessageRepository.getTalkMessageAsset(
            userTalkRoomProfile,
            getAuthorGetFunc(userTalkRoomProfile.talkRoomID, shopName)
        )
    }

    suspend fun initTalkMessageModelList(
        userTalkRoomProfile: UserTalkRoomProfile,
        initialTalkMessageID: String?,
        highlightElementList: List<HighlightElement>?
    ) {
        // AuthInfo serves only as a gate here: when no one is signed in, the asset is not seeded
        // and the callback is never created.
        authRepository.getAuthInfo()?.also { authInfo ->
            val callback = TalkRoomMessageLoadCallback()
            talkMessageRepository.giveInitialValueToTalkMessageAsset(
                userTalkRoomProfile,
                initialTalkMessageID,
                highlightElementList,
                callback
            )
        }
    }

    fun termTalkMessageModelList(
        userTalkRoomProfile: UserTalkRoomProfile
    ) {
        talkMessageRepository.termTalkMessageAsset(userTalkRoomProfile)
    }

    /**
     * The returned function maps author IDs to Authors in the same order and count. The results,
     * cached ones and UNKNOWN included, come from the logic described in getAuthorList. It closes
     * over one cache, so repeated calls from the same LiveData skip repository lookups for IDs
     * they have already seen.
     */
    private fun getAuthorGetFunc(
        talkRoomID: String,
        shop: String?
    ): suspend (authorIDList: List<String>) -> List<Author> {
        val cache = TalkRoomMemberCache()
        val function: suspend (List<String>) -> List<Author> = { authorIDList: List<String> ->
            val timingLogger = TimingLogger("getAuthorList", "")
            val authInfo = authRepository.getAuthInfo()
            val ret = if (authInfo == null) {
                authorIDList.map { UNKNOWN }
            } else {
                val companyKey = authInfo.companyKey
                authorIDList.map { authorID ->
                    cache.userIDToAuthor[authorID] ?: run {
                        when (authorID) {
                            "system" -> {
                                Author("system", "", "")
                            }
                            else -> {
                                // This runs for "shop" too, so the first uncached non-system ID,
                                // whatever it is, triggers the member list load.
                                val isTalkRoomMember = isTalkRoomMember(
                                    authInfo.companyKey,
                                    talkRoomID,
                                    authorID,
                                    cache
                                )
                                val author = if (authorID == "shop") {
                                    Author(
                                        "shop",
                                        shop?.let { "${shop}管理者" } ?: "管理者",
                                        null
                                    )
                                } else if (isTalkRoomMember) {
                                    userRepository.getByUserID(
                                        companyKey, authorID, GetMode.FRESH_CACHE_THEN_SERVER
                                    )?.toAuthor()
                                } else {
                                    userRepository.getByUserID(
                                        companyKey, authorID, GetMode.FRESH_CACHE_THEN_SERVER
                                    )?.run {
                                        Author(
                                            documentID,
                                            removeUserNameCreateFunction(this.displayName),
                                            this.avatarURL
                                        )
                                    }
                                }
                                (author ?: UNKNOWN).also {
                                    cache.userIDToAuthor[authorID] = it
                                }
                            }
                        }
                    }
                }
            }

            timingLogger.addSplit("getAuthorList completed.")
            timingLogger.dumpToLog()
            ret
        }
        return function
    }

    /**
     * Applies the same resolution as the function built by getAuthorGetFunc, but uses a cache
     * supplied by the caller. When signed out, every ID maps to UNKNOWN. A cached ID is returned
     * as is. "system" gets an empty-named Author that is not cached. "shop" gets the shop name
     * plus "管理者", for example shop "Ginza" gives "Ginza管理者" and a null shop gives "管理者". A member
     * is built with toAuthor, and anyone else has their name passed through
     * removeUserNameCreateFunction.
     */
    private suspend fun getAuthorList(
        userIDList: List<String>,
        shop: String?,
        talkRoomID: String,
        cache: TalkRoomMemberCache
    ): List<Author> {
        val timingLogger = TimingLogger("getAuthorList", "")
        val authInfo = authRepository.getAuthInfo()
        val ret = if (authInfo == null) {
            userIDList.map { UNKNOWN }
        } else {
            val companyKey = authInfo.companyKey
            userIDList.map { authorID ->
                cache.userIDToAuthor[authorID] ?: run {
                    when (authorID) {
                        "system" -> {
                            Author("system", "", "")
                        }
                        else -> {
                            val isTalkRoomMember = isTalkRoomMember(
                                authInfo.companyKey,
                                talkRoomID,
                                authorID,
                                cache
                            )
                            val author = if (authorID == "shop") {
                                Author(
                                    "shop",
                                    shop?.let { "${shop}管理者" } ?: "管理者",
                                    null
                                )
                            } else if (isTalkRoomMember) {
                                userRepository.getByUserID(
                                    companyKey, authorID, GetMode.FRESH_CACHE_THEN_SERVER
                                )?.toAuthor()
                            } else {
                                userRepository.getByUserID(
                                    companyKey, authorID, GetMode.FRESH_CACHE_THEN_SERVER
                                )?.run {
                                    Author(
                                        documentID,
                                        removeUserNameCreateFunction(this.displayName),
                                        this.avatarURL
                                    )
                                }
                            }
                            (author ?: UNKNOWN).also {
                                // UNKNOWN is cached as well, so an ID whose user lookup returned
                                // null is not looked up again through the same cache.
                                cache.userIDToAuthor[authorID] = it
                            }
                        }
                    }
                }
            }
        }
        timingLogger.addSplit("getAuthorList completed.")
        timingLogger.dumpToLog()
        return ret
    }

    /**
     * userIDToAuthor holds resolved authors by ID. talkRoomMemberUserIDSet stays null until the
     * member list is fetched successfully, and is set once per cache when the fetch succeeds.
     */
    private data class TalkRoomMemberCache(
        val userIDToAuthor: MutableMap<String, Author> = mutableMapOf(),
        var talkRoomMemberUserIDSet: Set<String>? = null
    )

    private suspend fun isTalkRoomMember(
        companyKey: String,
        talkRoomID: String,
        userID: String,
        talkRoomMemberCache: TalkRoomMemberCache
    ): Boolean {
        var result: Boolean
        /**
         * The null check and the fetch happen under one lock, so concurrent lookups on the same
         * cache fetch the member list at most once at a time instead of racing to fill it.
         */
        locker.withLock {
            // メンバー一覧は初回のみ取得してキャッシュする
            if (talkRoomMemberCache.talkRoomMemberUserIDSet == null) {
                val talkRoomMemberUserIDList = talkRoomMemberRepository.getTalkRoomMemberUserIDList(
                    companyKey,
                    talkRoomID
                )
                // When the repository returns null, the set stays null, so this lookup answers
                // false and the next call fetches again.
                talkRoomMemberCache.talkRoomMemberUserIDSet = talkRoomMemberUserIDList?.toSet()
            }
            result =
                talkRoomMemberCache.talkRoomMemberUserIDSet?.contains(userID) ?: false
        }
        return result
    }

    suspend fun resetReadStatus(
        talkRoomID: String,
        minimumLoadingTime: OffsetDateTime
    ) {
        // When no one is signed in, the read status is left untouched.
        val authInfo = authRepository.getAuthInfo() ?: return
        // The room's latest message time, which may be null, is passed on with minimumLoadingTime
        // to the repository's read-status reset.
        val lastMessage = getLastMessage(authInfo, talkRoomID)
        talkRoomRepository.resetReadStatus(
            authInfo,
            talkRoomID,
            minimumLoadingTime,
            lastMessage
        )
    }

    private suspend fun getLastMessage(
        authInfo: AuthInfo,
        talkRoomID: String
    ): OffsetDateTime? {
        val userTalkRoom = talkRoomRepository.getUserTalkRoom(authInfo, talkRoomID)
        val latestMessageTime = userTalkRoom?.latestMessageTime
        // Null when the user talk room is not found or has no latest message time.
        return latestMessageTime?.toOffsetDateTime()
    }

    // 渡されたトークルームの情報を取得
    // 存在しない場合は null に
    suspend fun getTalkRoom(talkRoomID: String): TalkRoomModel? {
        val authInfo = authRepository.getAuthInfo() ?: return null

        val userTalkRoom = talkRoomRepository.getUserTalkRoom(authInfo, talkRoomID)

        // Only the id, name and notification flag are copied into the model; a missing room gives
        // null.
        return userTalkRoom?.let {
            TalkRoomModel(
                it.id,
                it.name,
                it.notificationable
            )
        }
    }

    // トーク(トークルーム)から送信された通知のON
    suspend fun switchTalkPushNotificationON(talkRoomID: String): Boolean {
        // False is returned both when signed out and when the repository reports failure, so
        // callers cannot tell these apart.
        val authInfo = authRepository.getAuthInfo() ?: return false

        val result =
            talkRoomRepository.updateTalkPushNotification(authInfo, talkRoomID, true)
        return result
    }

    // トーク(トークルーム)から送信された通知のOFF
    suspend fun switchTalkPushNotificationOFF(talkRoomID: String): Boolean {
        val authInfo = authRepository.getAuthInfo() ?: return false

        val result =
            talkRoomRepository.updateTalkPushNotification(authInfo, talkRoomID, false)
        return result
    }

    // リサイズ済み画像の取得
    fun getThumbnailImage(
        applicationContext: Context,
        uri: Uri,
        callback: (ImageProcessingState, Uri) -> Unit
    ) {
        // Blocks the calling thread by polling the image cache every DELTA_TIME ms for up to
        // TIMEOUT ms, that is at most 600 polls. The callback fires once, with the first state
        // that is not PROCESSING, or never if processing is still running at the timeout. t counts
        // only sleep time, so the real wait can exceed 60 s when getWithThumbnail is slow.
        var t = 0L
        while (t < TIMEOUT) {
            // Only the first component of the returned value is taken, and its state and
            // processedImage are read.
            val (content) = imageCacheRepository.getWithThumbnail(applicationContext, uri)
            if (content.state != ImageProcessingState.PROCESSING) {
                callback(content.state, content.processedImage)
                break
            }
            Thread.sleep(DELTA_TIME)
            t += DELTA_TIME
        }
    }

    // リサイズ済み画像の廃棄
    fun discardImage(uri: Uri?) {
        uri?.let {
            imageCacheRepository.discardWithThumbnail(it)
        }
    }

    // 渡されたトークルームの一般メンバー権限に設定されている name の List
    suspend fun getPermissionNameList(talkRoomID: String): List<String> {
        // Returns an empty list whenever auth, the company, its memberStatuses, the user talk room
        // or its permissions are missing.
        val authInfo = authRepository.getAuthInfo() ?: return emptyList()

        val company = companyRepository.get(authInfo.companyKey) ?: return emptyList()

        val companyStatusMap = company.memberStatuses ?: return emptyList()

        //1. 自身がトークルームにアクセス出来る 権限ID を Map<String, Boolean> で取得
        //2. 上記を status一覧のコレクションを参照し、該当する status を全て取得
        //3. 優先度でソート
        //4. name だけ抽出し List<String> に変換して return

        val userTalkRoom = talkRoomRepository.getUserTalkRoom(
            authInfo,
            talkRoomID
        ) ?: return emptyList()

        val myPermissionMap = userTalkRoom.permissions ?: return emptyList()

        val statusIdTrueMap = mutableMapOf<String, Boolean>()

        // Only permission IDs with a true value are kept, for example {a:true, b:false} keeps a.
        myPermissionMap.forEach {

            if (it.value) {
                statusIdTrueMap[it.key] = it.value
            }
        }

        val commonStatusList: MutableList<Status> = mutableListOf()

        // Permission IDs that have no matching company status are dropped.
        statusIdTrueMap.entries.forEach { entry ->
            companyStatusMap[entry.key]?.let {
                commonStatusList.add(it)
            }
        }

        // Example: kept statuses a (priority 2, name "X") and c (priority 1, name "Y") give ["Y",
        // "X"].
        val nameList =
            commonStatusList.sortedBy { it.priority }.map { it.name }

        return nameList
    }

    fun isMyMessage(
        talkMessageModel: TalkMessageModel,
        authUID: String
    ): Boolean {
        // A message with no user is never counted as the caller's own, because authUID is
        // non-null.
        return talkMessageModel.user?.id == authUID
    }

    // トークメッセージの削除
    suspend fun deleteMessage(
        profile: UserTalkRoomProfile,
        talkMessageID: String
    ): Boolean {
        return talkMessageRepository.delete(profile, talkMessageID)
    }

    // 自分がオーナーか否かの Boolean 返却
    suspend fun isOwner(talkRoomID: String): Boolean {
        // A null answer from the member repository, like a missing sign-in, is treated as not
        // being the owner.
        val authInfo = authRepository.getAuthInfo() ?: return false
        val result =
            talkRoomMemberRepository.isOwner(authInfo.companyKey, talkRoomID, authInfo.authUID)
                ?: return false

        return result
    }

    // 過去 numOfMessage 件分メッセージをロードする。
    suspend fun loadPastMessageMore(
        userTalkRoomProfile: UserTalkRoomProfile,
        numOfMessage: Int,
        lifecycleCoroutineScope: CoroutineScope,
        callback: RequestToLoadCallback
    ) {
        // authInfo is not used further; it only stops loading when no one is signed in.
        val authInfo = authRepository.getAuthInfo() ?: return
        // The check skips building the debug log entry when no Timber tree is planted.
        if (Timber.treeCount() > 0) {
            Timber.d("TalkRoomUseCase: loadPastMessageMore")
        }

        talkMessageRepository.tryToLoadPastMessage(
            userTalkRoomProfile,
            numOfMessage,
            lifecycleCoroutineScope,
            callback
        )
    }

    // 未来 numOfMessage 件分メッセージをロードする。
    suspend fun loadFutureMessageMore(
        userTalkRoomProfile: UserTalkRoomProfile,
        numOfMessage: Int,
        lifecycleCoroutineScope: CoroutineScope,
        callback: RequestToLoadCallback
    ) {
        val authInfo = authRepository.getAuthInfo() ?: return
        if (Timber.treeCount() > 0) {
            Timber.d("TalkRoomUseCase: loadFutureMessageMore")
        }

        talkMessageRepository.tryToLoadFutureMessage(
            userTalkRoomProfile,
            numOfMessage,
            lifecycleCoroutineScope,
            callback
        )
    }

    // UserTalkRoomの取得
    suspend fun getUserTalkRoom(userTalkRoomProfile: UserTalkRoomProfile): UserTalkRoom? {
        val authInfo = authRepository.getAuthInfo() ?: return null

        // The when is an expression, so each TalkRoomType value needs a branch that picks the
        // repository for that room kind.
        return when (userTalkRoomProfile.type) {
            TalkRoomType.TRT_GROUP -> {
                talkRoomRepository.getUserTalkRoom(
                    authInfo,
                    userTalkRoomProfile.talkRoomID
                )
            }
            TalkRoomType.TRT_ONE_TO_ONE -> {
                oneToOneTalkRoomRepository.getUserTalkRoom(
                    authInfo,
                    userTalkRoomProfile.talkRoomID
                )
            }
        }
    }

    companion object {
        /**
         * Milliseconds, since these are passed to Thread.sleep and summed against TIMEOUT in
         * getThumbnailImage.
         */
        private const val DELTA_TIME: Long = 100
        private const val TIMEOUT: Long = 60000
    }
}
