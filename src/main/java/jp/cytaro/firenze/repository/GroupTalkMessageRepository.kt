/*
 * Writes and deletes group talk-room messages in Firestore, uploading photo and PDF bodies to
 * Firebase Storage first. Every write ends in the private makeMessage that sets one document by ID
 * under the room's message collection and turns any failure into false. The other overloads only
 * build the field map and pick or generate the ID. Photo and PDF flows create the document
 * reference before uploading, so the file is stored under that document's path and the later
 * message write reuses its ID. Deletion runs as a transaction that overwrites the message with a
 * system placeholder and records the original in a logs subcollection, then drops it from the
 * asset that getTalkMessageAssetImpl returns for that profile.
 */
package jp.cytaro.firenze.repository

import android.net.Uri
import androidx.work.OneTimeWorkRequest
import com.google.firebase.Timestamp
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageMetadata
import jp.cytaro.firenze.entities.AuthInfo
import jp.cytaro.firenze.entities.MessageType
import jp.cytaro.firenze.entities.TalkMessage
import jp.cytaro.firenze.entities.UserTalkRoomProfile
import jp.cytaro.firenze.entities.toOldMessageType
import jp.cytaro.firenze.entities.toTalkMessage
import jp.cytaro.firenze.entities.toUserTalkRoomProfile
import jp.cytaro.firenze.ext.upload
import jp.cytaro.firenze.talk.talk_room.TalkRoomType
import jp.cytaro.firenze.talk.talk_room.model.Author
import jp.cytaro.firenze.worker.TalkFileUploadWorker
import jp.cytaro.firenze.worker.getTalkMessagesRef
import jp.cytaro.firenze.worker.toFirebaseStorageFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * unreadCountText and invalidTalkMessage are handed on to each group message asset, and
 * invalidTalkMessage is also the content text of PDF messages written by addPDFMessage.
 */
class GroupTalkMessageRepository(
    private val unreadCountText: String,
    private val invalidTalkMessage: String
): AbstractTalkMessageReadOnlyRepository(), TalkMessageRepositoryContract {

  /**
   * Both instances are fetched on first use, so constructing the repository touches no Firebase
   * service.
   */
  private val db by lazy { FirebaseFirestore.getInstance() }
  private val storage by lazy { FirebaseStorage.getInstance() }

  private fun getTalkMessagesRef(companyKey: String, talkRoomID: String) =
    getTalkMessagesRef(db, companyKey, talkRoomID)

  private fun addInternalTalkMessage(
    userTalkRoomProfile: UserTalkRoomProfile,
    talkMessage: TalkMessage
  ) : Boolean {
    val talkMessageLiveData = getTalkMessageAssetImpl(userTalkRoomProfile)
    if (talkMessageLiveData == null) {
      return false
    }
    talkMessageLiveData.addInternalMessageModel(talkMessage)
    return true
  }

  /**
   * Does nothing when no asset exists for the profile, so deleting a message that was never loaded
   * leaves local state unchanged.
   */
  private fun removeInternalTalkMessage(userTalkRoomProfile: UserTalkRoomProfile, talkMessageID: String) {
    val talkMessageLiveData = getTalkMessageAssetImpl(userTalkRoomProfile)
    talkMessageLiveData?.removeInternalMessageModel(talkMessageID)
  }

  /**
   * Serialises a full TalkMessage and writes it under its own documentID, so callers that picked
   * the ID earlier (photo and PDF) write to the document their upload path already points at. type
   * holds the old message-type text and messageType holds the new one.
   */
  internal suspend fun makeMessage(
    companyKey: String,
    talkRoomID: String,
    message: TalkMessage
  ) =
    makeMessage(
      companyKey,
      talkRoomID,
      message.documentID,
      mapOf(
        "type" to message.messageType.toOldMessageType().text,
        "messageType" to message.messageType.text,
        "content" to message.content,
        "detail" to message.detail,
        "postedBy" to message.postedBy,
        "createdAt" to message.createdAt,
        "updatedAt" to message.updatedAt,
        "enabled" to message.enabled
      )
    )

  private suspend fun makeMessage(
    profile: UserTalkRoomProfile,
    type: String,
    messageType: MessageType,
    contents: String
  ) =
    makeMessage(profile.companyKey, profile.talkRoomID, type, messageType, contents, profile.authUID)

  /**
   * Builds a fresh message with the same timestamp in createdAt and updatedAt, detail null and
   * enabled true. Calling document() with no path only creates a client-side random ID; nothing is
   * written until the set in the final overload.
   */
  private suspend fun makeMessage(
    companyKey: String,
    talkRoomID: String,
    type: String,
    messageType: MessageType,
    contents: String,
    postedBy: String
  ): Boolean {
    val now = Timestamp.now()
    val message = mapOf(
      "type" to type,
      "messageType" to messageType.toString(),
      "content" to contents,
      "detail" to null,
      "postedBy" to postedBy,
      "createdAt" to now,
      "updatedAt" to now,
      "enabled" to true
    )
    val documentID = getTalkMessagesRef(companyKey, talkRoomID).document().id
    return makeMessage(companyKey, talkRoomID, documentID, message)
  }

  override suspend fun addTextMessage(
    profile: UserTalkRoomProfile,
    content: String
  ) =
    this.makeMessage(profile, "text", MessageType.TEXT, content)

  override fun addImageMessage(
    profile: UserTalkRoomProfile,
    sourceURI: Uri,
    thumbnailURI: Uri
  ) {
    // runBlocking holds the caller until the upload and the message write finish or fail, so the
    // function gives no result either way.
    runBlocking {
      // The treeCount guard skips building log strings when no Timber tree is planted; the same
      // guard is used throughout.
      if (Timber.treeCount() > 0) {
        Timber.d("addImageMessage: 1. getDocumentID")
      }
      val companyKey = profile.companyKey
      val talkRoomID = profile.talkRoomID
      // The reference is created before the upload so the image is stored under this document's
      // path and the later write reuses its ID.
      val messageDocument = this@GroupTalkMessageRepository.generateNewMessageDocument(companyKey, talkRoomID)
      val documentID = messageDocument.id
      try {
        val task = GlobalScope.async(Dispatchers.IO) {
          if (Timber.treeCount() > 0) {
            Timber.d("addImageMessage: 3. uploadImage")
          }
          val imageURL = withContext(Dispatchers.IO) {
            uploadRawFile(messageDocument, sourceURI, callback = {
              if (Timber.treeCount() > 0) {
                Timber.v("addImageMessage: uploaded progress: $it")
              }
            })
          }
          // A null URL means toFirebaseStorageFile gave no file; throwing here ends the job
          // without writing any message.
          when (imageURL) {
            null -> {
              if (Timber.treeCount() > 0) {
                Timber.d("addImageMessage: 4B-1. fail")
              }
              throw RuntimeException("upload $sourceURI failed.")
            }
            else -> {
              if (Timber.treeCount() > 0) {
                Timber.d("addImageMessage: 4A-1. registerMessage")
              }
              val now = Timestamp.now()
              // The image URL goes into both content and detail; delete refuses a photo while
              // those two fields are still equal.
              val message =
                TalkMessage(
                  documentID,
                  MessageType.PHOTO,
                  imageURL,
                  profile.authUID,
                  imageURL,
                  now,
                  now,
                  true,
                  false,
                  null
                )
              this@GroupTalkMessageRepository.makeMessage(companyKey, talkRoomID, message)
            }
          }
        }
        task.await()
      }
      catch (e: Throwable)  { // job.await() 中の例外を握りつぶす
      }
    }

  }

  override suspend fun addStampMessage(
    profile: UserTalkRoomProfile,
    url: String
  ): Boolean =
    this.makeMessage(profile, "stamp", MessageType.STAMP, url)

  /**
   * Builds, but does not enqueue, a WorkManager request for TalkFileUploadWorker to upload the PDF
   * and write the message. The caller must enqueue it. The message ID is fixed now, so the worker
   * writes to this document. Returns null, after logging to Crashlytics, when the URI cannot be
   * turned into a storage file.
   */
  override fun addPDFMessageOld(
    profile: UserTalkRoomProfile,
    pdfURI: Uri,
    pdfDisplayName: String
  ): OneTimeWorkRequest? {
    val companyKey = profile.companyKey
    val talkRoomID = profile.talkRoomID
    val senderUID = profile.authUID

    // 1. Create the message document
    val pdfDocument = generateNewMessageDocument(companyKey, talkRoomID)
    val firebaseStorageFile = toFirebaseStorageFile(pdfURI, pdfDisplayName, pdfDocument, "pdf")
                              ?: return null.apply {
      Firebase.crashlytics.log("[Upload PDF] To firebase storage file is null.")
    }
    val messageRef = pdfDocument.id
    // 2. Upload PDF
    val argument = TalkFileUploadWorker.Argument(
        companyKey, talkRoomID, messageRef, senderUID, listOf(firebaseStorageFile)
    )
    val data = TalkFileUploadWorker.newWorkerParameters(argument)

    return OneTimeWorkRequest.Builder(TalkFileUploadWorker::class.java).setInputData(data).build()
  }

  /**
   * Uploads the PDF next to a new message document (the same storage path as the WorkManager path
   * of [addPDFMessageOld]) and then writes the message, in the background. Returns at once; a
   * failed upload writes no message.
   */
  override fun addPDFMessage(
    profile: UserTalkRoomProfile,
    pdfURI: Uri,
    pdfDisplayName: String
  ) {
    val companyKey = profile.companyKey
    val talkRoomID = profile.talkRoomID
    val pdfDocument = generateNewMessageDocument(companyKey, talkRoomID)
    // Runs outside any caller scope, so whether the message appears is only known after the
    // function has returned.
    GlobalScope.launch(Dispatchers.IO) {
      val file = toFirebaseStorageFile(pdfURI, pdfDisplayName, pdfDocument, "pdf") ?: run {
        Firebase.crashlytics.log("[Upload PDF] To firebase storage file is null.")
        return@launch
      }
      val metadata = StorageMetadata.Builder()
        .setContentType(file.mimeType)
        .build()
      // Upload errors are turned into null so that a thrown error and a missing URL take the same
      // early return below.
      val pdfURL = try {
        storage.upload(localFileURI = Uri.parse(file.localUri), firebaseStoragePath = file.storageFilePath, metadata = metadata, progressCallback = {
          if (Timber.treeCount() > 0) {
            Timber.v("addPDFMessage: uploaded progress: $it")
          }
        })
      } catch (e: Throwable) {
        null
      }
      if (pdfURL == null) {
        if (Timber.treeCount() > 0) {
          Timber.d("addPDFMessage: upload $pdfURI failed.")
        }
        return@launch
      }
      val now = Timestamp.now()
      // Like the worker, the PDF URL goes into detail and content holds the invalid-message text.
      val message = TalkMessage(
        pdfDocument.id,
        MessageType.PDF,
        invalidTalkMessage,
        profile.authUID,
        pdfURL,
        now,
        now,
        true,
        false,
        null
      )
      makeMessage(companyKey, talkRoomID, message)
    }
  }

  /**
   * set without merge replaces any existing document with this ID. Any error, from building the
   * reference or from the write, yields false instead of throwing, so callers only see the
   * Boolean.
   */
  private suspend fun makeMessage(
    companyKey: String,
    talkRoomID: String,
    documentID: String,
    arguments: Map<String, Any?>
  ): Boolean {
    return try {
      val ref = getTalkMessagesRef(companyKey, talkRoomID).document(documentID)
      ref.set(arguments).await()
      true
    } catch (e: Throwable) {
      false
    }
  }

  internal fun generateNewMessageDocument(companyKey: String, talkRoomID: String) =
    getTalkMessagesRef(companyKey, talkRoomID).document()

  /**
   * Stores the file at the document's path plus fileName. For example, a document path ending in
   * messages/abc gives messages/abc/photo.jpg, so each message has its own storage folder.
   */
  private suspend fun uploadRawFile(
    document: DocumentReference,
    bodyUri: Uri,
    fileName: String = "photo.jpg",
    callback: (Double) -> Unit = {}
  ): String? {
    return uploadRawFileImpl(
      bodyUri,
      "${document.path}/$fileName",
      callback
    )
  }

  /**
   * Returns null when the URI cannot be made into a storage file; errors from upload are not
   * caught here and propagate to the caller.
   */
  private suspend fun uploadRawFileImpl(
    uri: Uri,
    storagePath: String,
    callback: (Double) -> Unit
  ): String? =
    toFirebaseStorageFile(uri, storagePath, "jpg")
      ?.let {
        val metadata = StorageMetadata.Builder()
          .setContentType(it.mimeType)
          .build()
        storage.upload(localFileURI = Uri.parse(it.localUri), firebaseStoragePath = it.storageFilePath, metadata = metadata, progressCallback = callback)
      }

  override suspend fun delete(
    profile: UserTalkRoomProfile,
    talkMessageID: String
  ): Boolean {
    val companyKey = profile.companyKey
    val operatorID = profile.authUID
    val talkRoomID = profile.talkRoomID

    val messagesRef = getTalkMessagesRef(companyKey, talkRoomID)
    val messageRef = messagesRef.document(talkMessageID)

    return try {
      // Each check below throws inside the transaction function, which aborts it with no writes.
      // The failed task then makes await throw into the catch, giving false.
      db.runTransaction { transaction ->
        val snapshot = transaction.get(messageRef)
        if (!snapshot.exists()) throw IllegalStateException("Document not found: ${messageRef.path}")

        val originalMessageDocument = snapshot.data
        val originalMessage = toTalkMessage(snapshot)
        // Only the original poster can delete; the operator is the profile's authUID.
        if (originalMessage.postedBy != operatorID) {
          throw IllegalStateException("UserID not equal: ${originalMessage.postedBy}, $operatorID")
        }
        // A photo whose detail still equals its content, as addImageMessage writes it, cannot be
        // deleted yet.
        when (originalMessage.messageType) {
          MessageType.PHOTO ->
            if (originalMessage.detail == originalMessage.content) {
              throw IllegalStateException("Thumbnail not created yet.")
            }
          else -> {}
        }

        // Merged rather than replaced, so fields absent here, such as messageType and createdAt,
        // keep their old values while the message is disabled and reassigned to system.
        val message = mapOf(
          "type" to "text",
          "content" to "（このメッセージはユーザーまたは管理者によって削除されました）",
          "detail" to null,
          "postedBy" to "system",
          "enabled" to false,
          "updatedAt" to FieldValue.serverTimestamp()
        )
        transaction.set(messageRef, message, SetOptions.merge())
        // The log keeps the full pre-delete document plus the merged fields. Writing it in the
        // same transaction means the placeholder and its log are committed together or not at all.
        val log = mapOf(
          "message" to originalMessageDocument,
          "operation" to mapOf(
            "operationType" to "merge",
            "data" to message
          ),
          "operator" to operatorID,
          "createdAt" to FieldValue.serverTimestamp(),
          "trigger" to "userDelete",
        )
        val logRef = messageRef.collection("logs").document()
        transaction.set(logRef, log)
      }.addOnSuccessListener {
        // Runs only after commit. The profile is rebuilt from companyKey, operatorID and
        // talkRoomID with TRT_GROUP to look up the local asset to update.
        removeInternalTalkMessage(
          AuthInfo(companyKey, operatorID).toUserTalkRoomProfile(TalkRoomType.TRT_GROUP, talkRoomID),
          talkMessageID
        )
      }.addOnFailureListener {
        if (Timber.treeCount() > 0) {
          Timber.d(it, "delete failed. talkRoomID=$talkRoomID, documentID=$talkMessageID")
        }
      }.await()
      true
    }
    catch (e: Throwable) {
      if (Timber.treeCount() > 0) {
        Timber.d(e, "delete failed. talkRoomID=$talkRoomID, documentID=$talkMessageID")
      }
      false
    }
  }

  /**
   * Each asset is given this room's message collection and the operator's own document at
   * companies/{companyKey}/users/{authUID}/userTalkRooms/{talkRoomID}, plus both display texts and
   * the author lookup.
   */
  override fun createTalkMessageAsset(
    userTalkRoomProfile: UserTalkRoomProfile,
    getAuthorListFunc: suspend (List<String>) -> List<Author>
  ): TalkMessageAssetLiveData{
    val companyKey = userTalkRoomProfile.companyKey
    val operatorID = userTalkRoomProfile.authUID
    val talkRoomID = userTalkRoomProfile.talkRoomID
    return GroupTalkMessageAssetLiveData(
      getTalkMessagesRef(companyKey, talkRoomID),
      db.document("companies/${companyKey}/users/${operatorID}/userTalkRooms/$talkRoomID"),
      unreadCountText,
      invalidTalkMessage,
      getAuthorListFunc
    )
  }
}
