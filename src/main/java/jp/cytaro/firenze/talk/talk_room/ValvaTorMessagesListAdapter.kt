/*
 * Keeps a chat message list in step with successive snapshots of talk messages. updateList queues
 * each snapshot on one shared background thread. That thread compares the snapshot with the
 * previous one and posts a clear, a bulk append, or an update/delete/insert merge to the lifecycle
 * scope. The adapter also records the creation time of every message that gets a date header, so
 * getLabelOffsetOnIndex can turn a snapshot index into a count of header rows. The view holders,
 * content-type checker and image loader used to build each instance are defined after the class.
 */
package jp.cytaro.firenze.talk.talk_room

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.Timestamp
import com.squareup.picasso.Picasso
import com.stfalcon.chatkit.commons.ImageLoader
import com.stfalcon.chatkit.commons.models.IMessage
import com.stfalcon.chatkit.messages.MessageHolders
import com.stfalcon.chatkit.messages.MessagesListAdapter
import com.stfalcon.chatkit.utils.DateFormatter
import java.util.Date
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import jp.cytaro.firenze.R
import jp.cytaro.firenze.talk.talk_room.holders.IncomingImageMessageViewHolder
import jp.cytaro.firenze.talk.talk_room.holders.IncomingPDFViewHolder
import jp.cytaro.firenze.talk.talk_room.holders.IncomingStampViewHolder
import jp.cytaro.firenze.talk.talk_room.holders.IncomingSystemMessageViewHolder
import jp.cytaro.firenze.talk.talk_room.holders.IncomingTextMessageViewHolder
import jp.cytaro.firenze.talk.talk_room.holders.IncomingUnreadMessageViewHolder
import jp.cytaro.firenze.talk.talk_room.holders.OutcomingImageMessageViewHolder
import jp.cytaro.firenze.talk.talk_room.holders.OutcomingPDFViewHolder
import jp.cytaro.firenze.talk.talk_room.holders.OutcomingStampViewHolder
import jp.cytaro.firenze.talk.talk_room.holders.OutcomingTextMessageViewHolder
import jp.cytaro.firenze.talk.talk_room.model.AppMessageType
import jp.cytaro.firenze.talk.talk_room.model.TalkMessageModel
import jp.cytaro.firenze.util.ZigZagMergeJoinResult
import jp.cytaro.firenze.util.calculateZigZagMergeJoinOperation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class ValvaTorMessagesListAdapter private constructor(senderId: String, holders: MessageHolders, imageLoader: ImageLoader) :
    MessagesListAdapter<TalkMessageModel>(senderId, holders, imageLoader) {
    companion object {
        /**
         * This executor is shared by every instance and has a single thread, so updates run one at
         * a time in the order they were submitted. Each update compares against the currentList
         * left by the one before it.
         */
        private val UPDATE_EXECUTOR: Executor = Executors.newSingleThreadExecutor()

        fun create(authUID: String): ValvaTorMessagesListAdapter {
            return ValvaTorMessagesListAdapter(authUID, TALK_MESSAGE_HOLDERS, TALK_IMAGE_LOADER)
        }
    }

    /**
     * [MessagesListAdapter]クラスが保有するlayoutManagerフィールドへのアクセサ。
     * 本物はprivateなのでリフレクションでアクセスする。
     */
    val layoutManagerImpl: RecyclerView.LayoutManager by lazy {
        // javaClass.superclass is used, so this works only while this class is the direct subclass
        // of MessagesListAdapter. A missing field throws NoSuchFieldException. A null field fails
        // the cast. Being lazy, the reflection runs once, on first access.
        javaClass.superclass!!.getDeclaredField("layoutManager")
            .apply { isAccessible = true }[this] as RecyclerView.LayoutManager
    }

    /**
     * This is the last snapshot given to updateList. The next update diffs against it, and
     * getItem, getLabelOffsetOnIndex and getAllHasImageStates read from it.
     */
    private var currentList = listOf<TalkMessageModel>()
    /**
     * Holds the createdAt of each message after which a date header is expected. This class only
     * appends to it.
     */
    private val insertedLabelCreatedAt = mutableListOf<Timestamp>()

    fun updateList(
        talkMessageModelList: List<TalkMessageModel>,
        lifecycleScope: LifecycleCoroutineScope,
        scroll: Boolean
    ) {
        // The diff runs here, off the caller's thread. Only the resulting adapter changes go back
        // through lifecycleScope.
        executor.execute {
            updateListImpl(talkMessageModelList, lifecycleScope, scroll)
        }
    }

    private val executor: Executor = UPDATE_EXECUTOR

    private fun updateListImpl(
        talkMessageModelList: List<TalkMessageModel>,
        lifecycleScope: LifecycleCoroutineScope,
        scroll: Boolean
    ) {
        // The list is copied so that later changes to the caller's list cannot alter the stored
        // snapshot.
        val newList: List<TalkMessageModel> = talkMessageModelList.toMutableList()
        val oldList = currentList
        when {
            newList.isEmpty() && oldList.isEmpty() -> {
                if (Timber.treeCount() > 0) {
                    Timber.d("ValvaTorMessagesListAdapter: 1.newListEmpty && oldListEmpty")
                }
                // Returning here skips the assignment at the end, but currentList is already
                // empty.
                return
            }

            newList.isEmpty() && oldList.isNotEmpty() -> {
                lifecycleScope.launch {
                    if (Timber.treeCount() > 0) {
                        Timber.d("ValvaTorMessagesListAdapter: 2.newListEmpty && !oldListEmpty")
                    }
                    clear()
                }
            }

            newList.isNotEmpty() && oldList.isEmpty() -> {
                lifecycleScope.launch {
                    if (Timber.treeCount() > 0) {
                        Timber.d("ValvaTorMessagesListAdapter: 3.!newListEmpty && oldListEmpty")
                    }
                    addToEnd(newList, false)
                }
            }

            else -> {
                // The diff is computed on the executor thread. Its add, update and delete lists
                // are then applied on the main thread.
                val result =
                    calculateZigZagMergeJoinOperation(oldList, newList)
                val (future, past) = splitToFutureAndPast(result, oldList)
                lifecycleScope.launch {
                    withContext(Dispatchers.Main) {
                        if (Timber.treeCount() > 0) {
                            Timber.d("ValvaTorMessagesListAdapter: 4.else")
                        }
                        zigzagMerge(result, future, past, scroll)
                    }
                }
            }
        }
        // The snapshot is stored as soon as the UI work is queued, before it runs. The next queued
        // update therefore diffs against this list even if the adapter has not yet caught up.
        currentList = newList
    }

    private fun splitToFutureAndPast(
        result: ZigZagMergeJoinResult<TalkMessageModel>,
        oldList: List<TalkMessageModel>
    ) = result.add.let { addList ->
        if (oldList.isNotEmpty()) {
            // The snapshot is ordered newest first. An addition is kept as future only if it is
            // strictly newer than the current newest message. It is kept as past only if it is
            // strictly older than the current oldest. Example: old times [10, 8, 5] and added [12,
            // 3] give future [12] and past [3].
            val firstCreateAt = oldList.first().createdAt
            val future = addList.filter { it.createdAt > firstCreateAt }

            val lastCreateAt = oldList.last().createdAt
            val past = addList.filter { it.createdAt < lastCreateAt }
            Pair(future, past)
        } else {
            // With no old list, every addition is treated as past and appended.
            emptyList<TalkMessageModel>() to addList
        }
    }

    @VisibleForTesting
    internal fun zigzagMerge(
        result: ZigZagMergeJoinResult<TalkMessageModel>,
        future: List<TalkMessageModel>,
        past: List<TalkMessageModel>,
        scroll: Boolean
    ) {
        if (Timber.treeCount() > 0) {
            Timber.d("zigzagMerge: update=${result.update},delete=${result.delete},past=$past,future=$future")
        }
        // 更新
        result.update.forEach { update(it.second) }

        // 削除
        result.delete.forEach { delete(it) }

        // 過去に追加
        addToEnd(past, false)

        // 未来に追加
        if (Timber.treeCount() > 0) {
            Timber.d("future size =${future.size}")
        }

        // Future items are pushed from last to first, so future[0], the newest, ends up at the
        // start. Only that final call passes scroll, so the list scrolls at most once. Example:
        // future [12, 11] gives addToStart(11, false) and then addToStart(12, scroll).
        if (future.isNotEmpty()) {
            if (future.size == 1) {
                addToStart(future[0], scroll)
            } else {
                for (i in future.size - 1 downTo 1) {
                    addToStart(future[i], false)
                }
                addToStart(future[0], scroll)
            }
        }
    }

    fun getItem(position: Int): TalkMessageModel? {
        // An index outside the snapshot returns null instead of throwing.
        return if (position >= 0 && position < currentList.size) {
            currentList[position]
        } else {
            null
        }
    }

    override fun addToStart(message: TalkMessageModel, scroll: Boolean) {
        // If the adapter is empty, or its first row is not a message from the same day, a new date
        // header is expected above this message, so its time is recorded.
        if (!this.isPreviousSameDate(0, message.getCreatedAt())) {
            insertedLabelCreatedAt.add(message.createdAt)
        }
        if (Timber.treeCount() > 0) {
            Timber.d("recycle: addToStart = $message, scroll = $scroll")
        }
        super.addToStart(message, scroll)

    }

    override fun addToEnd(messages: List<TalkMessageModel>, reverse: Boolean) {
        if (Timber.treeCount() > 0) {
            Timber.d("recycle: addToEnd = $messages, reverse = $reverse")
        }
        // A time is recorded for each message whose next message falls on a different day, and for
        // the last message. Example: Mon 15:00, Mon 13:00, Sun 21:00 records Mon 13:00 and Sun
        // 21:00.
        for ((i, message) in messages.withIndex()) {
            if (messages.size > i + 1) {
                val nextMessage = messages[i + 1]
                if (!DateFormatter.isSameDay(message.getCreatedAt(), nextMessage.getCreatedAt())) {
                    insertedLabelCreatedAt.add(message.createdAt)
                }
            } else {
                insertedLabelCreatedAt.add(message.createdAt)
            }
        }
        super.addToEnd(messages, reverse)

    }

    override fun deleteById(id: String?) {
        super.deleteById(id)
    }

    /**
     * The upsert and deleteByIds variants throw, so changes must come through updateList's diff.
     */
    override fun upsert(message: TalkMessageModel) {
        throw UnsupportedOperationException("upsertは使用禁止")
    }

    override fun upsert(message: TalkMessageModel, moveToStartIfUpdate: Boolean) {
        throw UnsupportedOperationException("upsertは使用禁止")
    }

    override fun deleteByIds(ids: Array<String?>?) {
        throw UnsupportedOperationException("deleteByIdsは使用禁止")
    }

    private fun isPreviousSameDate(position: Int, dateToCompare: Date): Boolean {
        // This returns false when position is past the end, or when the row there is not a
        // message, such as a date header.
        return if (this.items.size <= position) {
            false
        } else {
            this.items[position].item is IMessage &&
                    DateFormatter.isSameDay(
                        dateToCompare, (this.items[position].item as TalkMessageModel).getCreatedAt()
                    )
        }
    }

    fun getLabelOffsetOnIndex(index: Int): Int {
        return try {
            // Counts the recorded header times later than the message at index. That count is
            // added to a snapshot index to account for header rows. An out-of-range index makes
            // getItem return null, so the !! throws and the result is 0.
            getItem(index)!!.let { item ->
                insertedLabelCreatedAt.filter { createAt ->
                    createAt > item.createdAt
                }.count()
            }
        } catch (e: Throwable) {
            0
        }
    }

    fun getAllHasImageStates(): List<TalkMessageModel> {
        // Returns the messages in the snapshot that have a non-null imageUrl, in snapshot order.
        return currentList.filter { message ->
            message.imageUrl != null
        }
    }
}

/**
 * These are custom content-type ids passed to MessageHolders.registerContentType, one for each
 * extra kind of message row.
 */
private const val CONTENT_TYPE_STAMP = 1.toByte()
private const val CONTENT_TYPE_PDF = 2.toByte()
private const val CONTENT_TYPE_SYSTEM_MESSAGE = 3.toByte()
private const val CONTENT_TYPE_UNREAD = 4.toByte()

private val CONTENT_CHECKER = object : MessageHolders.ContentChecker<TalkMessageModel> {
    // A null message gives false for every type. System messages are detected by the sender id
    // "system", not by typeApp.
    override fun hasContentFor(message: TalkMessageModel?, type: Byte): Boolean {
        return when (type) {
            CONTENT_TYPE_STAMP -> message?.typeApp == AppMessageType.STAMP
            CONTENT_TYPE_PDF -> message?.typeApp == AppMessageType.PDF
            CONTENT_TYPE_UNREAD -> message?.typeApp == AppMessageType.UNREAD
            CONTENT_TYPE_SYSTEM_MESSAGE -> message?.user?.id == "system"
            else -> false
        }
    }
}

/**
 * A null or empty url shows the noimage drawable. A url that fails to load falls back to the same
 * drawable.
 */
internal val TALK_IMAGE_LOADER = ImageLoader { imageView, url, payload ->
    if (!url.isNullOrEmpty()) {
        Picasso.get().load(url).error(R.drawable.noimage).into(imageView)
    } else {
        Picasso.get().load(R.drawable.noimage).into(imageView)
    }
}

/**
 * The system and unread types register the same incoming holder and layout for both directions, so
 * they look the same whoever sent them.
 */
internal val TALK_MESSAGE_HOLDERS = MessageHolders()
    .setIncomingTextConfig(
        IncomingTextMessageViewHolder::class.java,
        R.layout.talk_room_text_incoming,
        TALK_IMAGE_LOADER
    )
    .setOutcomingTextConfig(
        OutcomingTextMessageViewHolder::class.java,
        R.layout.talk_room_text_outcoming,
        TALK_IMAGE_LOADER
    )
    .setIncomingImageConfig(
        IncomingImageMessageViewHolder::class.java,
        R.layout.talk_room_image_incoming,
        TALK_IMAGE_LOADER
    )
    .setOutcomingImageConfig(
        OutcomingImageMessageViewHolder::class.java,
        R.layout.talk_room_image_outcoming,
        TALK_IMAGE_LOADER
    )
    .registerContentType(
        CONTENT_TYPE_STAMP,
        IncomingStampViewHolder::class.java,
        R.layout.talk_room_stamp_incoming_item,
        OutcomingStampViewHolder::class.java,
        R.layout.talk_room_stamp_outcoming_item,
        CONTENT_CHECKER
    )
    .registerContentType(
        CONTENT_TYPE_PDF,
        IncomingPDFViewHolder::class.java,
        R.layout.talk_room_pdf_incoming_item,
        OutcomingPDFViewHolder::class.java,
        R.layout.talk_room_pdf_outcoming_item,
        CONTENT_CHECKER
    )
    .registerContentType(
        CONTENT_TYPE_SYSTEM_MESSAGE,
        IncomingSystemMessageViewHolder::class.java,
        R.layout.talk_room_system_message_incoming_item,
        IncomingSystemMessageViewHolder::class.java,
        R.layout.talk_room_system_message_incoming_item,
        CONTENT_CHECKER
    )
    .registerContentType(
        CONTENT_TYPE_UNREAD,
        IncomingUnreadMessageViewHolder::class.java,
        R.layout.talk_room_unread_message_incoming_item,
        IncomingUnreadMessageViewHolder::class.java,
        R.layout.talk_room_unread_message_incoming_item,
        CONTENT_CHECKER
    )
