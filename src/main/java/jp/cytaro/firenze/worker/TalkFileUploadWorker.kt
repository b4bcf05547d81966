/*
 * Uploads a talk message's attached files to Firebase Storage and then writes one message document
 * to Firestore, running as a WorkManager worker. Callers build the worker's input with
 * newWorkerParameters, which serializes an Argument to JSON under one key; the worker decodes it
 * on construction and exposes its fileList. upload sends one local file with its MIME type as
 * content type, while insertToDB classifies the whole batch by MIME type and upserts a document at
 * companies/{companyKey}/services/talk/talkRooms/{talkRoomID}/talkMessages/{talkMessageID}.
 */
package jp.cytaro.firenze.worker

import android.content.Context
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.work.Data
import androidx.work.WorkerParameters
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageMetadata
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import jp.cytaro.firenze.R
import jp.cytaro.firenze.ext.upload
import jp.cytaro.firenze.talk.talk_room.model.AppMessageType
import kotlinx.coroutines.tasks.await
import timber.log.Timber

/**
 * Firebase Storageのアップロードを担うWorker
 */
class TalkFileUploadWorker(appContext: Context, params: WorkerParameters) : ValvaTorUploadWorker(appContext, params) {
    /**
     * コンストラクタに渡す引数をラップ
     *
     * @property companyKey String
     * @property talkRoomID String
     * @property talkMessageID String
     * @property userID String
     * @property fileList List<FirebaseStorageFile>
     * @constructor
     */
    data class Argument(
            // 所属するパスの情報
            @field:SerializedName("companyKey") val companyKey: String,
            @field:SerializedName("talkRoomID") val talkRoomID: String,
            // データ
            @field:SerializedName("talkMessageID") val talkMessageID: String,
            @field:SerializedName("userID") val userID: String,
            // ファイル情報配列
            @field:SerializedName("fileList") val fileList: List<FirebaseStorageFile>,
    )

    /**
     * KEY_ARG and GSON are shared by encoding and decoding, so the JSON written here must stay
     * readable by the arg property that parses it back.
     */
    companion object {
        // Workerの引数を持ち運ぶ為のキー
        private const val KEY_ARG = "KEY_ARG"

        // GSON JSONとオブジェクト変換機能
        private val GSON = Gson()

        /**
         * Static Constructor: 呼び出し側は通常のコンストラクタの様に呼び出す事で、ここでDataにエンコーディングして返す
         *
         * @param arg Arguments to pass to TalkFileUploadWorker constructor.
         * @return Data Workerの入力データ
         */
        fun newWorkerParameters(arg: Argument): Data {
            val args = arg.toJSON()
            // The treeCount guard skips building the interpolated string when no Timber tree is
            // planted.
            if (Timber.treeCount() > 0) Timber.v(null as? Throwable, "encoded arg=${args}")
            // The whole argument travels as one string, so a long fileList counts against
            // WorkManager's Data size limit.
            return Data.Builder().putString(KEY_ARG, args).build()
        }

        private fun Argument.toJSON(): String {
            return GSON.toJson(this)
        }

        private fun String.fromJSON(): Argument {
            return GSON.fromJson(this, Argument::class.java)
        }
    }

    // 入力データから引数を復元する
    private val arg = inputData.getString(KEY_ARG)!!.fromJSON()

    // アップロード対象のファイル一覧
    override val fileList get() = arg.fileList

    // Firebase Storage
    private val storage = FirebaseStorage.getInstance()

    // Firestore
    private val db = FirebaseFirestore.getInstance()

    /**
     * Upload to server.
     * Exception発生時は上位に投げるのでcatchは不要。
     *
     * @param file FirebaseStorageFile to upload.
     * @param progressCallback Progress callback.
     * @return String
     */
    override suspend fun upload(file: FirebaseStorageFile, progressCallback: (Double) -> Unit): String? {
        // The content type is taken as-is from the file entry, so it matches the same mimeType
        // string used later to classify the message.
        val metadata: StorageMetadata =
            StorageMetadata.Builder().setContentType(file.mimeType).build()

        // Failures from this call propagate to the caller rather than being caught here; the
        // nullable result is passed back unchanged.
        return storage.upload(
            Uri.parse(file.localUri),
            file.storageFilePath,
            metadata,
            progressCallback = progressCallback
        )
    }

    /**
     * メッセージ種別に応じてDBにUPSERTする.
     *
     * @param uploadedFileURIList List<String> Firebase Storageにアップロードした場所のURI
     * @param source List<FirebaseStorageFile>
     * @return Boolean
     */
    override suspend fun insertToDB(
        uploadedFileURIList: List<String>,
        source: List<FirebaseStorageFile>
    ): Boolean {
        // メッセージ種別を判定して決定する
        val appMessageType = getAppMessageType(source)
        // A batch that cannot be classified returns false before any Firestore write, e.g. a PDF
        // together with a PNG.
        if (appMessageType == AppMessageType.UNDEFINED) return false

        // content には無効メッセージ文言を入れる
        val message: String =
            applicationContext.getString(R.string.talk_message_invalid_message)


        // DB
        val map: Map<String, Any> = mapOf(
            "type" to appMessageType.oldMessageType.text,
            "messageType" to appMessageType.messageType.text,
            "content" to message,
            "detail" to uploadedFileURIList.joinToString(separator = "|"),

            // Common.
            "postedBy" to arg.userID,
            "createdAt" to FieldValue.serverTimestamp(),
            "updatedAt" to FieldValue.serverTimestamp(),
            "enabled" to true,
        )

        // 保存先ドキュメント
        val doc =
            getTalkMessagesRef(
                db = db,
                companyKey = arg.companyKey,
                talkRoomID = arg.talkRoomID
            ).document(arg.talkMessageID)

        // detail holds the uploaded URIs joined by a pipe, e.g. ["a", "b"] becomes "a|b", so URIs
        // must not contain "|" to be split back reliably.
        return upsert(doc, map)
    }

    /**
     *  PRIVATE: Upsert to DocumentReference.
     *
     * @param firestoreDocumentPath DocumentReference
     * @param data DocumentData
     * @return Boolean
     */
    private suspend fun upsert(firestoreDocumentPath: DocumentReference, data: Map<String, Any>): Boolean = try {
        // set without merge options replaces the whole document, so rerunning with the same
        // talkMessageID overwrites that message rather than adding a new one.
        firestoreDocumentPath.set(data).await()
        true
    } catch (e: Throwable) {
        // Any failure is reported as false instead of an exception.
        false
    }


    /**
     * Requires every file to share one kind; the branch whose matching count equals the list size
     * wins, checked in the order PDF, image, movie.
     */
    private fun getAppMessageType(source: List<FirebaseStorageFile>): AppMessageType {
        // Get mimeTypes of source
        val mimeTypes = source.map { it.mimeType }

        // get arg-size of this task
        val argSize = source.size
        // This guard is needed because with zero files every filter count is also zero, so the
        // first branch would otherwise classify an empty list as PDF.
        return if (argSize == 0) {
            if (Timber.treeCount() > 0) Timber.w(
                null as? Throwable,
                "extList.size=0: source=${source}"
            )
            // Example: an empty source logs a warning and yields UNDEFINED, which makes insertToDB
            // return false.
            AppMessageType.UNDEFINED
        } else when {
            // PDF
            (argSize == mimeTypes.filter { it == "application/pdf" }.size) -> AppMessageType.PDF

            // IMAGE
            (argSize == mimeTypes.filter { isImageMimeType(it) }.size) ->
                if (source.size == 1) AppMessageType.SINGLE_IMAGE else AppMessageType.MULTIPLE_IMAGE

            // MOVIE
            (argSize == mimeTypes.filter { it == "video/mp4" }.size) -> AppMessageType.MOVIE

            // Otherwise
            else -> {
                //[pre]同じ種類のファイルしか入ってこない事が期待値
                if (Timber.treeCount() > 0) Timber.w(null as? Throwable, "Illegal source=${source}")
                // Example: ["application/pdf", "video/mp4"] gives counts 1, 0 and 1 against a size
                // of 2, so no branch matches and the result is UNDEFINED.
                AppMessageType.UNDEFINED
            }
        }
    }

    /**
     * Matching is exact, so a value such as "image/webp" or "IMAGE/PNG" is not treated as an
     * image.
     */
    private fun isImageMimeType(ext: String) = when (ext) {
        "image/jpeg", "image/gif", "image/png" -> true
        else -> false
    }

    /**
     * Create NotificationCompat.Builder for upload-progress.
     *
     * @param builder NotificationCompat.Builder
     * @param uri Uri?
     * @return NotificationCompat.Builder
     */
    override fun onNotificationCreate(builder: NotificationCompat.Builder, uri: Uri?) = builder.apply {
        setContentTitle("トーク投稿中")
        // A null uri leaves the text ending after the colon with an empty suffix.
        setContentText("アップロード中：${uri?.toString() ?: ""}")
    }
}

/**
 * 会社に所属するトークルームのメッセージのコレクションを返す
 *
 * @param db FirebaseFirestore
 * @param companyKey String
 * @param talkRoomID String
 * @return CollectionReference
 */
fun getTalkMessagesRef(
    db: FirebaseFirestore,
    companyKey: String,
    talkRoomID: String
): CollectionReference =
    db.collection("companies")
        .document(companyKey)
        .collection("services")
        .document("talk")
        .collection("talkRooms")
        .document(talkRoomID)
        .collection("talkMessages")
