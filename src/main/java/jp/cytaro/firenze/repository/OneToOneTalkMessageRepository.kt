/*
 * Posts, stages and deletes messages in one-to-one talk rooms through callable cloud functions,
 * and builds the live data asset that reads a room's messages from Firestore. Text and stamp
 * messages go straight to the create function. Image and PDF messages follow a fixed order: the
 * server reserves a message ID and an upload folder, then a local placeholder message is added
 * under that ID, then the file is uploaded to Storage, then the message is registered with the
 * same ID, and finally the placeholder is removed. The Firestore, Storage and Functions clients
 * are created lazily on first use and shared by every call.
 */
package jp.cytaro.firenze.repository

import android.net.Uri
import androidx.work.OneTimeWorkRequest
import com.google.firebase.Timestamp
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageMetadata
import jp.cytaro.firenze.entities.MessageType
import jp.cytaro.firenze.entities.TalkMessage
import jp.cytaro.firenze.entities.UserTalkRoomProfile
import jp.cytaro.firenze.ext.upload
import jp.cytaro.firenze.talk.talk_room.model.Author
import jp.cytaro.firenze.worker.toFirebaseStorageFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await
import timber.log.Timber

/**
 * Both strings are passed unchanged into each OneToOneTalkMessageAssetLiveData this repository
 * creates.
 */
internal class OneToOneTalkMessageRepository(private val unreadCountText: String,
                                             private val invalidTalkMessage: String) :
        AbstractTalkMessageReadOnlyRepository(),
        TalkMessageRepositoryContract {

    private val db by lazy { FirebaseFirestore.getInstance() }

    private val storage by lazy { FirebaseStorage.getInstance() }

    private val functions by lazy {
        // Callable function names used below are resolved in the asia-northeast1 region.
        FirebaseFunctions.getInstance("asia-northeast1")
    }

    /**
     * Reports only whether the call succeeded. Any exception from building, sending or awaiting
     * the call yields false. The response data is logged but otherwise discarded, so true does not
     * reflect what the function returned.
     */
    private suspend fun executeApi(funcName: String, args: Map<String, Any>): Boolean {
        try {
            val result = functions.getHttpsCallable(funcName)
                .call(args)
                .await()

            // The tree-count guard skips building the log string when no Timber tree is planted.
            if (Timber.treeCount() > 0) Timber.d("${funcName},result=${result}")
        } catch (e: Throwable) {
            return false
        }
        return true
    }

    /**
     * For example, companyKey "c1" and talkRoomID "r9" give
     * "companies/c1/services/talk/oneToOneTalkRooms/r9/talkMessages".
     */
    private fun getTalkMessagesRef(companyKey: String, talkRoomID: String): CollectionReference {
        return db.collection(
                "companies/${companyKey}" +
                        "/services/talk" +
                        "/oneToOneTalkRooms/${talkRoomID}" +
                        "/talkMessages"
        )
    }

    /**
     * 内部用メッセージの追加。これはRepositoryのAPIとしては提供しない
     */
    fun addInternalTalkMessage(userTalkRoomProfile: UserTalkRoomProfile, talkMessage: TalkMessage): Boolean {
        // Returns false when no asset exists for this profile. The callers below only log that and
        // keep uploading, so the file is then sent with no placeholder shown.
        getTalkMessageAssetImpl(userTalkRoomProfile)?.let {
            it.addInternalMessageModel(talkMessage)
            return true
        } ?: return false
    }

    /**
     * 内部用メッセージの除去
     */
    fun removeInternalTalkMessage(userTalkRoomProfile: UserTalkRoomProfile, talkMessageID: String) {
        // Does nothing when no asset exists for the profile.
        getTalkMessageAssetImpl(userTalkRoomProfile)?.let {
            it.removeInternalMessageModel(talkMessageID)
        }
    }

    /**
     * The asset combines two sources: the user's own room document at
     * companies/{companyKey}/users/{authUID}/oneToOneUserTalkRooms/{talkRoomID}, and the room's
     * shared talkMessages collection. The author lookup function is passed through unchanged.
     */
    override fun createTalkMessageAsset(userTalkRoomProfile: UserTalkRoomProfile, getAuthorListFunc: suspend (List<String>) -> List<Author>): TalkMessageAssetLiveData {
        val companyKey = userTalkRoomProfile.companyKey
        val userID = userTalkRoomProfile.authUID
        val talkRoomID = userTalkRoomProfile.talkRoomID

        return OneToOneTalkMessageAssetLiveData(
                db.document("companies/${companyKey}" +
                        "/users/${userID}" +
                        "/oneToOneUserTalkRooms/${talkRoomID}"
                ),
                getTalkMessagesRef(companyKey, talkRoomID),
                unreadCountText,
                invalidTalkMessage,
                getAuthorListFunc
        )
    }

    /**
     * Pairs the server-reserved message ID with its storage folder, so the placeholder, the
     * uploaded file and the final message all share one ID.
     */
    data class IDAndPath(val uploadPath: String, val id: String)

    /**
     * 添付ファイル用のトークメッセージIDとアップロード先のパスを取得する。
     * 失敗した場合はnullを返す
     */
    private suspend fun assignOneToOneTalkMessageFileParentPath(companyKey: String, oneToOneTalkRoomID: String): IDAndPath? {
        /**
         * Expects response data shaped as {content: {talkMessageID, uploadPath}}. A missing key, a
         * wrong type or a failed call each throws inside the try and comes back as null.
         */
        val funcName = "assignOneToOneTalkMessageFileParentPath"
        try {
            val result = functions.getHttpsCallable(funcName)
                    .call(
                            mapOf(
                                    "companyKey" to companyKey,
                                    "value" to mapOf(
                                            "oneToOneTalkRoomID" to oneToOneTalkRoomID
                                    )
                            )
                    )
                    .await()

            @Suppress("UNCHECKED_CAST")
            val data = result.data as Map<String, Any>
            if (Timber.treeCount() > 0) Timber.d("${funcName},data=${data}")

            @Suppress("UNCHECKED_CAST")
            val selectedMap = data["content"] as Map<String, Any>

            val id = selectedMap["talkMessageID"] as String
            val uploadPath = selectedMap["uploadPath"] as String

            return IDAndPath(uploadPath = uploadPath, id = id)
        } catch (e: Throwable) {
            return null
        }
    }

    /**
     * カットなしで、そのまま、ローカルファイルをfirebase storageにアップロードする。
     */
    private suspend fun uploadRawFile(uri: Uri,
                                      storagePath: String,
                                      ext: String,
                                      callback: (Double) -> Unit): String? {
        // When toFirebaseStorageFile yields null, nothing is uploaded and null is returned.
        // Otherwise the file's mime type becomes the content type, and whatever string
        // storage.upload returns is passed back. The callback receives upload progress as Double
        // values.
        toFirebaseStorageFile(uri, storagePath, ext)?.let {
            val metadata = StorageMetadata.Builder()
                    .setContentType(it.mimeType)
                    .build()

            return storage.upload(
                    Uri.parse(it.localUri),
                    it.storageFilePath,
                    metadata,
                    callback
            )
        } ?: return null
    }

    /**
     * talkMessageID is put in the map only when it is non-null. Text and stamp messages pass null
     * and leave the ID to the server. File messages pass the ID reserved earlier so the stored
     * message matches the placeholder. The message type is sent as its toString form.
     */
    private suspend fun makeMessage(profile: UserTalkRoomProfile,
                                    talkMessageID: String?,
                                    messageType: MessageType,
                                    contents: String): Boolean {
        val companyKey = profile.companyKey
        val talkRoomID = profile.talkRoomID
        val authUID = profile.authUID

        val messageValue = mutableMapOf<String, Any?>(
                "oneToOneTalkRoomID" to talkRoomID,
                "messageType" to messageType.toString(),
                "messageValue" to contents,
                "postedBy" to authUID)

        talkMessageID?.let {
            messageValue["talkMessageID"] = it
        }

        return executeApi("createOneToOneTalkMessage",
                mapOf("companyKey" to companyKey,
                        "value" to messageValue))
    }

    /**
     * テキストの投稿
     */
    override suspend fun addTextMessage(profile: UserTalkRoomProfile, content: String): Boolean {
        // The result is executeApi's flag, which is true whenever the call did not throw.
        return this.makeMessage(profile, null, MessageType.TEXT, content)
    }

    override fun addImageMessage(profile: UserTalkRoomProfile,
                                 sourceURI: Uri,
                                 thumbnailURI: Uri) {
        // Runs fire-and-forget in GlobalScope. The caller gets no result, the job is tied to no
        // lifecycle, and failures surface only as log lines.
        GlobalScope.launch(Dispatchers.IO)
        block@{

            if (Timber.treeCount() > 0) Timber.d("addImageMessage: 1. getDocumentID")

            val companyKey = profile.companyKey
            val talkRoomID = profile.talkRoomID
            val idPathInfo =
                assignOneToOneTalkMessageFileParentPath(companyKey, talkRoomID)

            // If no ID and path could be reserved, the job ends here, before any placeholder
            // exists.
            val talkMessageID = when (idPathInfo) {
                null -> return@block
                else -> idPathInfo.id
            }

            val createdAt = Timestamp.now()

            if (Timber.treeCount() > 0) Timber.d("addImageMessage: 2. createInternalMessage")
            // The placeholder holds local URIs: the thumbnail URI as content and the source URI as
            // detail. It is stamped with the current time for both createdAt and updatedAt.
            val internalMessage = TalkMessage(
                documentID = talkMessageID,
                messageType = MessageType.PHOTO,
                content = thumbnailURI.toString(),
                postedBy = profile.authUID,
                detail = sourceURI.toString(),
                createdAt = createdAt,
                updatedAt = createdAt,
                true,
                true,
                null
            )
            if (!addInternalTalkMessage(profile, internalMessage)) {
                if (Timber.treeCount() > 0) Timber.w("addImageMessage: 2-fail. createInternalMessage")
            }

            // Any exception in this block, including the upload failure thrown below, is
            // swallowed, so the placeholder removal after it always runs once this point is
            // reached.
            try {
                if (Timber.treeCount() > 0) Timber.d("addImageMessage: 3. uploadImage")

                // With uploadPath "x/y", the image is stored at "x/y/photo.jpg".
                val uploadedFileURI = withContext(Dispatchers.IO) {
                    uploadRawFile(
                        uri = sourceURI,
                        storagePath = "${idPathInfo.uploadPath}/photo.jpg",
                        ext = "jpg"
                    ) { current ->
                        if (Timber.treeCount() > 0) Timber.v("addImageMessage: uploaded progress: $current")
                    }
                }

                // Throwing here skips registration and the delay and jumps straight to removing
                // the placeholder.
                if (uploadedFileURI == null) {
                    if (Timber.treeCount() > 0) Timber.d("addImageMessage: 4B-1. fail")
                    throw RuntimeException("upload ${sourceURI} failed.")
                }

                if (Timber.treeCount() > 0) Timber.d("addImageMessage: 4A-1. registerMessage")
                // The boolean result is ignored, so the placeholder is removed after the delay
                // even if registration failed.
                makeMessage(profile, talkMessageID, MessageType.PHOTO, uploadedFileURI)

                if (Timber.treeCount() > 0) Timber.d("addImageMessage: 4A-2. delay")
                // The placeholder stays for 10 seconds after registration before it is removed.
                // Without this wait, it would disappear as soon as the call returns.
                delay(10_000)
            } catch (e: Throwable) {
            }

            if (Timber.treeCount() > 0) Timber.d("addImageMessage: last. deleteInternalMessage")
            // Removal is keyed by the same reserved ID that was used to add the placeholder.
            removeInternalTalkMessage(profile, internalMessage.documentID)
        }
    }

    override suspend fun addStampMessage(profile: UserTalkRoomProfile, url: String): Boolean {
        // The stamp URL is sent unchanged as the message value.
        return this.makeMessage(profile, null, MessageType.STAMP, url)
    }

    override fun addPDFMessage(profile: UserTalkRoomProfile,
                               pdfURI: Uri,
                               pdfDisplayName: String) {
        // Follows the same fire-and-forget sequence as addImageMessage. The differences are an
        // empty content, the PDF URI as detail, and the PDF type.
        GlobalScope.launch(Dispatchers.IO)
        block@{
            if (Timber.treeCount() > 0) Timber.d("addPDFMessage: 1. getDocumentID")

            val companyKey = profile.companyKey
            val talkRoomID = profile.talkRoomID

            val idPathInfo =
                assignOneToOneTalkMessageFileParentPath(companyKey, talkRoomID)

            // No placeholder or upload happens when the server reserves no ID.
            val talkMessageID = when (idPathInfo) {
                null -> return@block
                else -> idPathInfo.id
            }

            val createdAt = Timestamp.now()

            if (Timber.treeCount() > 0) Timber.d("addPDFMessage: 2. createInternalMessage")
            val internalMessage = TalkMessage(
                documentID = talkMessageID,
                messageType = MessageType.PDF,
                content = "",
                postedBy = profile.authUID,
                detail = pdfURI.toString(),
                createdAt = createdAt,
                updatedAt = createdAt,
                true,
                true,
                null
            )
            // A missing asset only logs a warning, and the upload continues without a placeholder.
            if (!addInternalTalkMessage(profile, internalMessage)) {
                if (Timber.treeCount() > 0) Timber.w("addPDFMessage: 2-fail. createInternalMessage")
            }

            try {
                if (Timber.treeCount() > 0) Timber.d("addPDFMessage: 3. uploadImage")

                // The display name is used as-is in the path: uploadPath "x/y" and name "report"
                // give "x/y/report.pdf".
                val uploadedFileURI = withContext(Dispatchers.IO) {
                    uploadRawFile(
                        uri = pdfURI,
                        storagePath = "${idPathInfo.uploadPath}/${pdfDisplayName}.pdf",
                        ext = "pdf"
                    ) { current ->
                        if (Timber.treeCount() > 0) Timber.v("addPDFMessage: uploaded progress: $current")
                    }
                }

                // A null upload result jumps to the swallowed catch and then to placeholder
                // removal.
                if (uploadedFileURI == null) {
                    if (Timber.treeCount() > 0) Timber.d("addPDFMessage: 4B-1. fail")
                    throw RuntimeException("upload ${pdfURI} failed.")
                }

                if (Timber.treeCount() > 0) Timber.d("addPDFMessage: 4A-1. registerMessage")
                // The returned flag is ignored, as in the image flow.
                makeMessage(profile, talkMessageID, MessageType.PDF, uploadedFileURI)

                if (Timber.treeCount() > 0) Timber.d("addPDFMessage: 4A-2. delay")
                // The same 10-second wait before the placeholder is removed.
                delay(10_000)
            } catch (e: Throwable) {
            }

            if (Timber.treeCount() > 0) Timber.d("addPDFMessage: last. deleteInternalMessage")
            removeInternalTalkMessage(profile, internalMessage.documentID)
        }
    }

    override fun addPDFMessageOld(profile: UserTalkRoomProfile,
                                  pdfURI: Uri,
                                  pdfDisplayName: String): OneTimeWorkRequest {
        // Every call throws, so this repository offers no work-request path for PDFs;
        // addPDFMessage is the one that uploads.
        throw IllegalArgumentException("使用しない")
    }

    /**
     * Sends the poster's authUID as userID together with the room and message IDs. A true result
     * only means the function call did not throw.
     */
    override suspend fun delete(profile: UserTalkRoomProfile, talkMessageID: String): Boolean {
        val companyKey = profile.companyKey
        val talkRoomID = profile.talkRoomID
        val authUID = profile.authUID

        return this.executeApi("deleteOneToOneTalkMessage",
                mapOf("companyKey" to companyKey,
                        "value" to mapOf(
                                "userID" to authUID,
                                "oneToOneTalkRoomID" to talkRoomID,
                                "talkMessageID" to talkMessageID)))
    }
}
