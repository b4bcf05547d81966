/*
 * Keeps a sliding window over a Firestore talk-message collection ordered by createdAt, where tail
 * marks the oldest loaded document and head the newest, and a null bound means that end is fully
 * loaded. initialize sets both bounds, either around a given message or from the room's minimum
 * loading time, and tryToLoadPastMessage and tryToLoadFutureMessage then widen tail or head. All
 * work runs on the inherited executor, and each request ends with either update(callback) or
 * onAcceptRequest(false). calculateNextMinimumLoadingTime picks a createdAt from the loaded list,
 * but only while the window reaches the latest message.
 */
package jp.cytaro.firenze.repository

import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.Query

import jp.cytaro.firenze.entities.HighlightElement
import jp.cytaro.firenze.entities.toUserTalkRoom
import jp.cytaro.firenze.ext.awaitInThread
import jp.cytaro.firenze.ext.toOffsetDateTime
import jp.cytaro.firenze.talk.talk_room.model.Author
import jp.cytaro.firenze.talk.talk_room.model.TalkMessageModel

import org.threeten.bp.OffsetDateTime

import timber.log.Timber

/**
 * The constructor strings and the author lookup are only passed on to the base class; the two
 * references are kept for the queries below.
 */
class GroupTalkMessageAssetLiveData(
    private val talkMessageCollectionRef: CollectionReference,
    private val userTalkRoomRef: DocumentReference,
    unreadCountText: String,
    invalidTalkMessage: String,
    getAuthorListFunc: suspend (authorIDList: List<String>) -> List<Author>,
) : TalkMessageAssetLiveData(
    unreadCountText,
    invalidTalkMessage,
    getAuthorListFunc
) {
    // 降順
    private val descOrderByQuery: Query = talkMessageCollectionRef.orderBy(
        "createdAt",
        Query.Direction.DESCENDING
    )

    /**
     * Returns the same cached descending query on every call.
     */
    override fun getDescOrderByQuery(): Query = descOrderByQuery

    /**
     * A null head means there is no newer bound, so the window already reaches the newest message.
     */
    private fun hasLatest() = head == null
    /**
     * A null tail means there is no older bound, so the oldest message is already loaded.
     */
    private fun hasOldest() = tail == null

    override fun initialize(
        initialTalkMessageID: String?,
        highlightedElementList: List<HighlightElement>?,
        callback: RequestToLoadCallback,
    ) {
        // The blocking awaitInThread calls are made on the executor thread, and a terminated
        // instance rejects the request at once.
        executor.execute {
            Timber.d("GTMALD: initialize called")
            if (terminated) {
                requestNotAccept(callback)
                return@execute
            }
            try {
                // The room is read first because its minimumLoadingTime decides the default window
                // below.
                userTalkRoom =
                    userTalkRoomRef.get().awaitInThread()?.toUserTalkRoom(null)

                var bHeadAlreadyLoaded = false

                // With a starting message, the window is centred on it: up to 10 documents on each
                // side, the message itself included.
                if (initialTalkMessageID != null) {
                    val initialMessageDocument =
                        talkMessageCollectionRef.document(initialTalkMessageID).get()
                            .awaitInThread()
                    if (initialMessageDocument.exists()) {
                        // Descending from the start message, inclusive. With 10 results the 10th
                        // becomes tail; with 7 there is nothing older, so tail is null.
                        tail = descOrderByQuery
                            .startAt(initialMessageDocument)
                            .limit(10)
                            .get()
                            .awaitInThread().documents.let {
                                if (it.size < 10) {
                                    null
                                } else {
                                    it.last()
                                }
                            }

                        // The same rule applies in ascending order to set head, so a start message
                        // close to the newest leaves head null.
                        head = talkMessageCollectionRef
                            .orderBy("createdAt", Query.Direction.ASCENDING)
                            .startAt(initialMessageDocument)
                            .limit(10)
                            .get()
                            .awaitInThread().documents.let {
                                if (it.size < 10) {
                                    null
                                } else {
                                    it.last()
                                }
                            }

                        // Set only when the message exists; a missing start message falls through
                        // to the default window.
                        bHeadAlreadyLoaded = true
                    }
                }

                if (!bHeadAlreadyLoaded) {
                    // When the room has a minimum loading time, every message at or after it is
                    // loaded, and tail is the oldest of them, or null if there are none.
                    val minimumLoadingTime = userTalkRoom?.minimumLoadingTime
                    tail =
                        if (minimumLoadingTime != null) {
                            descOrderByQuery.whereGreaterThanOrEqualTo(
                                "createdAt",
                                minimumLoadingTime
                            ).get().awaitInThread().documents.let {
                                if (it.isEmpty()) {
                                    null
                                } else {
                                    it.last()
                                }
                            }
                        } else {
                            // Without a minimum loading time, the newest 20 are loaded; fewer than
                            // 20 results means the whole history fits, so tail is null.
                            descOrderByQuery
                                .limit(20)
                                .get()
                                .awaitInThread().documents.let {
                                    if (it.size < 20) {
                                        null
                                    } else {
                                        it.last()
                                    }
                                }
                        }
                    // The default window always reaches the newest message.
                    head = null
                }
            } catch (e: Throwable) {
                // Any query failure rejects the request; the inner catch stops a throwing callback
                // from escaping the executor task.
                try {
                    requestNotAccept(callback)
                } catch (e: Throwable) {
                }
                return@execute
            }

            try {
                // These fields are stored only after the bounds were set successfully.
                this.initialTalkMessageID = initialTalkMessageID
                this.highlightedElementList = highlightedElementList

                update(callback)
            } catch (e: Throwable) {
            }
        }
    }

    override fun tryToLoadPastMessage(
        requireNumOfMessage: Long,
        callback: RequestToLoadCallback,
    ) {
        executor.execute {
            try {
                if (terminated) {
                    requestNotAccept(callback)
                    return@execute
                }

                // A true result means updateTail already rejected the request, so update must not
                // run; an exception is turned into a rejection here.
                val bSkip = try {
                    updateTail(requireNumOfMessage, callback)
                } catch (e: Throwable) {
                    requestNotAccept(callback)
                    return@execute
                }
                if (bSkip) {
                    return@execute
                }

                update(callback)
            } catch (e: Throwable) {
            }
        }
    }

    private fun updateTail(
        numOfMessage: Long,
        callback: RequestToLoadCallback,
    ): Boolean {
        Timber.d("GTMALD: updateTail called")

        // Zero or negative counts are rejected without querying.
        if (numOfMessage <= 0) {
            Timber.d("GTMALD: updateTail numOfMessage <= 0")

            requestNotAccept(callback)

            return true
        }

        // Nothing older exists, so the request is refused.
        if (hasOldest()) {
            Timber.d("GTMALD: updateTail hasOldest()")

            requestNotAccept(callback)

            return true
        }

        Timber.d("GTMALD: updateTail started")

        // Long.MAX_VALUE means load everything older, so tail is cleared without a query.
        if (numOfMessage == Long.MAX_VALUE) {
            tail = null
        } else {
            var actualNumOfMessage = numOfMessage
            // The fetch widens until enough enabled messages are found. With numOfMessage 10, if 3
            // of the first 10 are disabled, it refetches 20; if all 20 arrive and 16 are enabled,
            // the 20th becomes tail.
            while (true) {
                val numOfExistDocument = descOrderByQuery
                    .startAfter(tail!!)
                    .limit(actualNumOfMessage)
                    .get()
                    .awaitInThread().documents
                // A short page means the collection ran out, so the oldest end is reached.
                if (numOfExistDocument.size < actualNumOfMessage) {
                    tail = null
                    break
                }
                val enabledMessages =
                    numOfExistDocument.filter {
                        val data = it.data!!
                        // Only an explicit false disables a message; a missing or non-Boolean
                        // field counts as enabled.
                        val enabled = data["enabled"] as? Boolean != false
                        enabled
                    }
                if (enabledMessages.size >= numOfMessage) {
                    tail = numOfExistDocument.last()
                    break
                }
                // Growth is by the original count, so the limits go 10, 20, 30, each fetched again
                // from the same tail.
                actualNumOfMessage += numOfMessage
            }
            Timber.d("updateTail numOfMessage=${actualNumOfMessage}")
        }

        return false
    }

    override fun tryToLoadFutureMessage(
        requireNumOfMessage: Long,
        callback: RequestToLoadCallback,
    ) {
        executor.execute {
            try {
                if (terminated) {
                    requestNotAccept(callback)
                    return@execute
                }
                val bSkip = try {
                    // A true result from updateHead means it already answered the callback.
                    updateHead(requireNumOfMessage, callback)
                } catch (e: Throwable) {
                    requestNotAccept(callback)
                    return@execute
                }
                if (bSkip) {
                    return@execute
                }

                update(callback)
            } catch (e: Throwable) {
            }
        }
    }


    /**
     * Mirrors updateTail in ascending createdAt order, moving head toward newer messages.
     */
    private fun updateHead(
        numOfMessage: Long,
        callback: RequestToLoadCallback,
    ): Boolean {
        Timber.d("GTMALD: updateHead called")

        // Zero or negative counts are rejected.
        if (numOfMessage <= 0) {
            Timber.d("GTMALD: updateHead numOfMessage <= 0")

            requestNotAccept(callback)

            return true
        }

        // Already at the newest message, so nothing can be loaded forward.
        if (hasLatest()) {
            Timber.d("GTMALD: updateHead hasNewest()")

            requestNotAccept(callback)

            return true
        }

        Timber.d("GTMALD: updateHead started")

        // Long.MAX_VALUE clears head, so the window extends to the newest message without a query.
        if (numOfMessage == Long.MAX_VALUE) {
            head = null
        } else {
            var actualNumOfMessage = numOfMessage
            while (true) {
                // Ascending and starting after head, so only messages newer than the current
                // window are counted.
                val numOfExistDocument = talkMessageCollectionRef
                    .orderBy("createdAt")
                    .startAfter(head!!)
                    .limit(actualNumOfMessage)
                    .get()
                    .awaitInThread().documents
                // A short page means no newer documents remain, so head becomes null.
                if (numOfExistDocument.size < actualNumOfMessage) {
                    head = null
                    break
                }
                val enabledMessages =
                    numOfExistDocument.filter {
                        val data = it.data!!
                        val enabled = data["enabled"] as? Boolean != false
                        enabled
                    }
                if (enabledMessages.size >= numOfMessage) {
                    head = numOfExistDocument.last()
                    break
                }
                // Each retry refetches from head with a limit larger by the original count.
                actualNumOfMessage += numOfMessage
            }
            Timber.d("updateHead numOfMessage=${actualNumOfMessage}")
        }

        return false
    }

    /**
     * System and internal messages are skipped. Of the rest, the 20th in list order is used, or
     * the last one when there are fewer than 20: with 25 eligible that is index 19, with 5 it is
     * the fifth. An empty list, or a window that does not reach the latest message, gives null.
     */
    override fun calculateNextMinimumLoadingTime(
        talkMessageModelList: List<TalkMessageModel>,
        hasLatest: Boolean,
    ): OffsetDateTime? {
        return if (hasLatest) {
            talkMessageModelList
                .filter { !it.isSystemMessage() && !it.isInternal }
                .let { list ->
                    if (list.isNotEmpty()) {
                        val referenceTalkMessage =
                            if (list.size >= 20) list[19] else list.last()
                        referenceTalkMessage.createdAt
                            .toOffsetDateTime()
                    } else {
                        null
                    }
                }
        } else {
            null
        }
    }

    /**
     * A null callback is ignored silently.
     */
    private fun requestNotAccept(callback: RequestToLoadCallback?) {
        callback?.onAcceptRequest(false)
    }
}
