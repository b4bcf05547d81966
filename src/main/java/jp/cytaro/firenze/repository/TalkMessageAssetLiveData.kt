package jp.cytaro.firenze.repository

import androidx.lifecycle.LiveData
import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import jp.cytaro.firenze.common.TalkMessageAsset
import jp.cytaro.firenze.entities.HighlightElement
import jp.cytaro.firenze.entities.TalkMessage
import jp.cytaro.firenze.entities.UserTalkRoom
import jp.cytaro.firenze.entities.toTalkMessage
import jp.cytaro.firenze.talk.talk_room.model.Author
import jp.cytaro.firenze.talk.talk_room.model.TalkMessageModel
import jp.cytaro.firenze.talk.talk_room.model.createUnread
import jp.cytaro.firenze.talk.talk_room.model.toTalkMessageModel
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.threeten.bp.OffsetDateTime
import timber.log.Timber

/**
 * トークメッセージ・リソース（基底クラス）
 *
 * Shows the messages between the cursors [head] (newer bound, null = up to the latest) and [tail]
 * (older bound, null = down to the oldest) of [getDescOrderByQuery], kept live by a snapshot
 * listener. Subclasses move the cursors on the single-thread [executor] and then call [update].
 * Internal (not yet uploaded) messages are shown until a server message with the same ID arrives
 * or they are removed.
 */
abstract class TalkMessageAssetLiveData(
    private val unreadCountText: String,
    private val invalidTalkMessage: String,
    private val getAuthorListFunc: suspend (authorIDList: List<String>) -> List<Author>,
) : LiveData<TalkMessageAsset>() {

    /** All cursor changes and conversions run one at a time on this thread. */
    protected val executor: ExecutorService = Executors.newSingleThreadExecutor()

    @Volatile
    protected var terminated = false

    /** Newest document of the loaded range; null when the range reaches the latest message. */
    protected var head: DocumentSnapshot? = null

    /** Oldest document of the loaded range; null when the range reaches the oldest message. */
    protected var tail: DocumentSnapshot? = null

    protected var userTalkRoom: UserTalkRoom? = null
    protected var initialTalkMessageID: String? = null
    protected var highlightedElementList: List<HighlightElement>? = null

    private var registration: ListenerRegistration? = null
    private var lastDocuments: List<DocumentSnapshot> = emptyList()
    private val internalMessages = linkedMapOf<String, TalkMessage>()

    /** createdAt の降順クエリ */
    abstract fun getDescOrderByQuery(): Query

    abstract fun initialize(
        initialTalkMessageID: String?,
        highlightedElementList: List<HighlightElement>?,
        callback: RequestToLoadCallback,
    )

    abstract fun tryToLoadPastMessage(requireNumOfMessage: Long, callback: RequestToLoadCallback)

    abstract fun tryToLoadFutureMessage(requireNumOfMessage: Long, callback: RequestToLoadCallback)

    /**
     * The minimum loading time handed out with each [TalkMessageAsset]; null when none applies.
     */
    abstract fun calculateNextMinimumLoadingTime(
        talkMessageModelList: List<TalkMessageModel>,
        hasLatest: Boolean,
    ): OffsetDateTime?

    /**
     * Re-attaches the listener to the current [head]/[tail] range. The callback is told the
     * request was accepted, then whether the first snapshot was loaded.
     */
    protected fun update(callback: RequestToLoadCallback?) {
        if (terminated) {
            callback?.onAcceptRequest(false)
            return
        }
        callback?.onAcceptRequest(true)
        registration?.remove()
        var query = getDescOrderByQuery()
        head?.let { query = query.startAt(it) }
        val tailID = tail?.id
        var pendingCallback = callback
        registration = query.addSnapshotListener { snapshot, e ->
            executor.execute {
                if (terminated) return@execute
                if (snapshot == null || e != null) {
                    if (Timber.treeCount() > 0) Timber.w(e, "TalkMessageAssetLiveData: snapshot failed")
                    pendingCallback?.onLoaded(false)
                    pendingCallback = null
                    return@execute
                }
                // The range ends at tail (inclusive); older documents are cut off here.
                val documents = snapshot.documents
                val tailIndex = if (tailID == null) -1 else documents.indexOfFirst { it.id == tailID }
                lastDocuments = if (tailIndex >= 0) documents.subList(0, tailIndex + 1) else documents
                val success = post()
                pendingCallback?.onLoaded(success)
                pendingCallback = null
            }
        }
    }

    fun addInternalMessageModel(talkMessage: TalkMessage) {
        executor.execute {
            internalMessages[talkMessage.documentID] = talkMessage
            post()
        }
    }

    fun removeInternalMessageModel(talkMessageID: String) {
        executor.execute {
            if (internalMessages.remove(talkMessageID) != null) {
                post()
            }
        }
    }

    /**
     * Stops listening; later requests are rejected. Must be called when the asset is no longer
     * used.
     */
    fun terminate() {
        terminated = true
        executor.execute {
            registration?.remove()
            registration = null
        }
    }

    /** Builds the asset from the last snapshot and the internal messages and posts it. */
    private fun post(): Boolean {
        return try {
            // Newest first, like the query: the chat list, the merge in ValvaTorMessagesListAdapter
            // and the unread marker all expect createdAt in descending order.
            val serverMessages = lastDocuments.map { toTalkMessage(it) }
            val serverIDs = serverMessages.map { it.documentID }.toSet()
            // Server copies replace internal ones; the rest are newer and go first, newest first.
            internalMessages.keys.retainAll { it !in serverIDs }
            val messages = internalMessages.values.reversed() + serverMessages.filter { it.enabled }
            val authors = runBlocking { getAuthorListFunc(messages.map { it.postedBy ?: "" }) }
            val models = messages.mapIndexed { index, message ->
                val isHighlighted = message.documentID == initialTalkMessageID
                toTalkMessageModel(
                    message,
                    authors[index],
                    invalidTalkMessage,
                    message.isInternal,
                    isHighlighted,
                    if (isHighlighted) highlightedElementList else null
                )
            }.toMutableList()
            val hasLatest = head == null
            val hasUnread = userTalkRoom?.hasUnread ?: false
            val lastReadMessageTime = userTalkRoom?.lastReadMessageTime
            if (hasUnread && lastReadMessageTime != null) {
                val index = models.getUnreadInsertIndex(lastReadMessageTime)
                if (index >= 0) {
                    models.add(index, createUnread(unreadCountText, lastReadMessageTime))
                }
            }
            postValue(
                TalkMessageAsset(
                    models,
                    hasLatest,
                    hasUnread,
                    calculateNextMinimumLoadingTime(models, hasLatest)
                )
            )
            true
        } catch (t: Throwable) {
            if (Timber.treeCount() > 0) Timber.w(t, "TalkMessageAssetLiveData: conversion failed")
            false
        }
    }
}

/**
 * メッセージの登場順が昇順前提なので、リストの後方からlastReadMessageTime以降のメッセージを探して
 * そのindexを挿入位置として返す
 *
 * @return List<TalkMessageModel>にlastReadMessageTime以降のメッセージがある場合はそのindexを返す。ない場合は-1を返す。
 */
private fun List<TalkMessageModel>.getUnreadInsertIndex(lastReadMessageTime: Timestamp): Int {
    val iterator = this.listIterator(this.size)
    while (iterator.hasPrevious()) {
        // After previous(), nextIndex() is the index of the element just returned. Scanning from
        // the end returns the latest match: for times [1, 2, 3] and threshold 2, it returns 2.
        if (iterator.previous().createdAt >= lastReadMessageTime) {
            return iterator.nextIndex()
        }
    }
    return -1
}
