/*
 * Pages one-to-one talk room messages out of Firestore for a talk message LiveData. It keeps two
 * document cursors: tail bounds the older side, head the newer side, and null in either means that
 * direction is exhausted. initialize reads the room's unread state, then starts either around a
 * given message or at the latest ones; the load methods extend one side by up to NUM_OF_GET
 * enabled messages. Every read runs inside the inherited executor, and each path ends in update or
 * in rejecting the callback.
 */
package jp.cytaro.firenze.repository

import com.google.firebase.Timestamp
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.Query
import jp.cytaro.firenze.entities.HighlightElement
import jp.cytaro.firenze.ext.awaitInThread
import jp.cytaro.firenze.ext.getTimestampOrEstimate
import jp.cytaro.firenze.talk.talk_room.model.Author
import jp.cytaro.firenze.talk.talk_room.model.TalkMessageModel
import org.threeten.bp.OffsetDateTime

class OneToOneTalkMessageAssetLiveData(
    private val oneToOneUserTalkRoomRef: DocumentReference,
    private val talkMessageCollectionRef: CollectionReference,
    unreadCountText: String,
    invalidTalkMessage: String,
    getAuthorListFunc: suspend (List<String>) -> List<Author>
) : TalkMessageAssetLiveData(unreadCountText, invalidTalkMessage, getAuthorListFunc) {

    /**
     * Both orderings sort on createdAt: ascending walks newer from head, descending walks older
     * from tail.
     */
    private val ascOrderByQuery = talkMessageCollectionRef.orderBy("createdAt", Query.Direction.ASCENDING)
    private val descOrderByQuery = talkMessageCollectionRef.orderBy("createdAt", Query.Direction.DESCENDING)

    override fun getDescOrderByQuery(): Query = descOrderByQuery

    override fun initialize(
        initialTalkMessageID: String?,
        highlightedElementList: List<HighlightElement>?,
        callback: RequestToLoadCallback
    ) {
        executor.execute {
            // Any failure while loading rejects the request, as in the group room.
            try {
                val oneToOneUserTalkRoomSnapshot = oneToOneUserTalkRoomRef.get().awaitInThread()
                // A missing or non-Boolean field counts as no unread messages.
                val hasUnreadMessage = oneToOneUserTalkRoomSnapshot.get("hasUnreadMessage") as? Boolean ?: false
                //最終既読日時
                val lastReadMessageTime =
                    oneToOneUserTalkRoomSnapshot.getTimestampOrEstimate("lastReadMessageTime") ?: Timestamp.now()

                if (initialTalkMessageID == null) {
                    initGetLatest(hasUnreadMessage, lastReadMessageTime)
                }
                else initGetInitialMessages(initialTalkMessageID, hasUnreadMessage, lastReadMessageTime)
            } catch (e: Throwable) {
                callback.onAcceptRequest(false)
                return@execute
            }

            //LiveDataの持つListに反映
            update(callback)
        }
    }

    //指定あるとき（通知など洗い出した特定メッセージからLiveDataを生成）
    private fun initGetInitialMessages(initialTalkMessageID: String, hasUnreadMessage: Boolean, lastReadMessageTime: Timestamp) {
        val initialTalkMessageSnapshot = talkMessageCollectionRef.document(initialTalkMessageID).get()
            .awaitInThread()
        // If the given message no longer exists, the room opens at the latest messages instead.
        if (initialTalkMessageSnapshot.exists()) {
            // head becomes the tenth enabled message after the initial one; with only 7 newer
            // messages, size 7 < 10 leaves head null, and future loading is rejected.
            head = ascOrderByQuery.whereEqualTo("enabled", true)
                .startAfter(initialTalkMessageSnapshot)
                .limit(10L)
                .get()
                .awaitInThread().let {
                    if (it.size() < 10L) null else it.documents.last()
                }
            // On the older side, tail becomes the tenth enabled message before the initial one, or
            // null when fewer than 10 are older. The starting window therefore spans up to 10
            // messages each way.
            tail = getDescOrderByQuery().whereEqualTo("enabled", true)
                .startAfter(initialTalkMessageSnapshot)
                .limit(10L)
                .get()
                .awaitInThread().let {
                    if (it.size() < 10L) null else it.documents.last()

                }
        } else {
            initGetLatest(hasUnreadMessage, lastReadMessageTime)
        }
    }

    private fun initGetLatest(hasUnreadMessage: Boolean, lastReadMessageTime: Timestamp) {
        //未読がある場合は最終既読日時より後を全件、ない場合は最新から取得
        val snapshot = if (hasUnreadMessage) {
            // With unread messages there is no limit: every enabled message newer than the last
            // read time is fetched, so the window can exceed NUM_OF_GET.
            getDescOrderByQuery().whereEqualTo("enabled", true)
                .whereGreaterThan("createdAt", lastReadMessageTime)
                .get()
                .awaitInThread()
        } else {
            getDescOrderByQuery().whereEqualTo("enabled", true)
                .limit(NUM_OF_GET)
                .get()
                .awaitInThread()
        }
        // Starting at the latest, nothing newer is pending, so head is cleared.
        head = null
        // tail is the oldest document fetched, and it is kept even when fewer than NUM_OF_GET came
        // back. An empty result, such as unread flagged but nothing after the read time, leaves
        // tail null, so past loading is rejected.
        tail = if (snapshot.isEmpty) null else snapshot.documents.last()
    }

    override fun tryToLoadPastMessage(requireNumOfMessage: Long, callback: RequestToLoadCallback) {
        executor.execute {
            // A null tail yields a null snapshot, which rejects the request without querying.
            // A failed read is handled like a null snapshot and rejects the request.
            val snapshot = try {
                tail?.let {
                    getDescOrderByQuery().whereEqualTo("enabled", true)
                        .startAfter(it)
                        .limit(NUM_OF_GET)
                        .get()
                        .awaitInThread()
                }
            } catch (e: Throwable) {
                null
            }
            //これ以上取得できるスナップショットがない場合はLoad失敗します。
            snapshot ?: return@execute callback.onAcceptRequest(false)
            // A short page means the oldest message was reached: 12 results against 20 clear tail,
            // while a full page of 20 moves tail to its oldest document.
            tail = if (snapshot.size() < NUM_OF_GET) null else snapshot.documents.last()
            //LiveDataの持つListに反映
            update(callback)
        }
    }

    override fun tryToLoadFutureMessage(requireNumOfMessage: Long, callback: RequestToLoadCallback) {
        executor.execute {
            // A failed read is handled like a null snapshot and rejects the request.
            val snapshot = try {
                head?.let {
                    ascOrderByQuery.whereEqualTo("enabled", true)
                        .startAfter(it)
                        .limit(NUM_OF_GET)
                        .get()
                        .awaitInThread()
                }
            } catch (e: Throwable) {
                null
            }
            //これ以上取得できるスナップショットがない場合はLoad失敗します。
            snapshot ?: return@execute callback.onAcceptRequest(false)
            // Mirrors the past side: a full page moves head to its newest document, and a short
            // page clears head so later future loads are rejected.
            head = if (snapshot.size() < NUM_OF_GET) null else snapshot.documents.last()
            //LiveDataの持つListに反映
            update(callback)
        }
    }

    /**
     * Always null for one-to-one rooms.
     */
    override fun calculateNextMinimumLoadingTime(
        talkMessageModelList: List<TalkMessageModel>,
        hasLatest: Boolean
    ): OffsetDateTime? = null

    companion object {
        /**
         * Page size for latest, past and future loads; the window around a given message uses a
         * fixed 10 instead.
         */
        private const val NUM_OF_GET = 20L
    }
}
