package jp.cytaro.firenze.talk.talk_room

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

import jp.cytaro.firenze.talk.talk_room.model.AppMessageType
import jp.cytaro.firenze.talk.talk_room.model.TalkMessageModel
import jp.cytaro.firenze.util.Event
import jp.cytaro.firenze.util.MutableLiveDataEvent

import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * スクロール対象を決め、スクロールする
 */
class TalkMessageScrollHelper(
    private val initialDisplayingMessageID: String?
) {

    /**
     * This stays true until the first scroll succeeds or the one-minute timeout fires; while it is
     * true, scrollImpl keeps retrying.
     */
    var isNeverScrolled = true
    private var scrollExecutor: ScheduledExecutorService =
        Executors.newSingleThreadScheduledExecutor()
    private var timeoutExecutor: ScheduledExecutorService? = null

    private val _firstScrollSuccessLiveDataEvent =
        MutableLiveDataEvent(false)
    val firstScrollSuccessLiveDataEvent: LiveData<Event<Boolean>> =
        _firstScrollSuccessLiveDataEvent

    /**
     * @param recyclerView ChatKitのMessagesListのrecyclerview
     * @param hasUnreadMessage 未読メッセージを持つかどうか
     * @param hasLatestMessage 最新のメッセージを持つかどうか
     * @param lifecycleCoroutineScope スクロール処理をするためのCoroutineScope
     */
    fun scroll(
        recyclerView: RecyclerView,
        hasUnreadMessage: Boolean,
        hasLatestMessage: Boolean,
        lifecycleCoroutineScope: LifecycleCoroutineScope
    ) {
        // The timeout is scheduled only on the first call. If no scroll has happened within one
        // minute, retries stop and a false event is posted.
        if (timeoutExecutor == null) {
            timeoutExecutor = Executors.newSingleThreadScheduledExecutor().apply {
                this.schedule({
                    isNeverScrolled = false
                    _firstScrollSuccessLiveDataEvent.postRawValue(false)
                }, 1, TimeUnit.MINUTES)
            }
        }

        // Each call cancels the retry loop of the previous call and starts again with the new
        // arguments.
        scrollExecutor.shutdownNow()
        scrollExecutor = Executors.newSingleThreadScheduledExecutor()
        scrollExecutor.execute {
            scrollImpl(
                recyclerView,
                hasUnreadMessage,
                hasLatestMessage,
                lifecycleCoroutineScope
            )
        }
    }

    private fun scrollImpl(
        recyclerView: RecyclerView,
        hasUnreadMessage: Boolean,
        hasLatestMessage: Boolean,
        lifecycleCoroutineScope: LifecycleCoroutineScope
    ) {
        // Priority: the message given at construction first, then the first unread marker, then
        // the newest message at position 0.
        if (isNeverScrolled) {
            if (this.initialDisplayingMessageID != null) {
                val index =
                    getInitialDisplayingMessageIndex(recyclerView, this.initialDisplayingMessageID)
                // If the target is not yet among the loaded items, no scroll happens and the retry
                // below runs.
                if (index != RecyclerView.NO_POSITION) {

                    if (Timber.treeCount() > 0) {
                        Timber.d("TalkMessageScrollHelper index=$index")
                    }

                    scrollToPosition(recyclerView, index, lifecycleCoroutineScope)
                    scrollSuccess()
                }
            } else {
                if (hasUnreadMessage) {
                    val unreadIndex = getUnreadIndex(recyclerView)
                    if (unreadIndex != RecyclerView.NO_POSITION) {
                        scrollToPosition(recyclerView, unreadIndex, lifecycleCoroutineScope)
                        scrollSuccess()
                    }
                } else {
                    // With neither unread messages nor the latest message loaded, nothing is
                    // scrolled and the check is retried.
                    if (hasLatestMessage) {
                        scrollToPosition(recyclerView, 0, lifecycleCoroutineScope)
                        scrollSuccess()
                    }
                }
            }

            // This runs on scrollExecutor and retries every 500 ms until a scroll succeeds or the
            // timeout clears isNeverScrolled.
            if (isNeverScrolled) {
                scrollExecutor.schedule({
                    scrollImpl(
                        recyclerView,
                        hasUnreadMessage,
                        hasLatestMessage,
                        lifecycleCoroutineScope
                    )
                }, 500, TimeUnit.MILLISECONDS)
            }
        }
    }

    private fun scrollSuccess() {
        isNeverScrolled = false
        _firstScrollSuccessLiveDataEvent.postRawValue(true)
    }

    private fun scrollToPosition(
        recyclerView: RecyclerView,
        index: Int,
        lifecycleCoroutineScope: LifecycleCoroutineScope
    ) {
        // The message index is shifted by the adapter's label offset before scrolling. For
        // example, index 10 with offset 2 scrolls to position 12.
        val adapter = recyclerView.adapter
        var modifiedIndex = index
        var labelOffset = 0
        (adapter as? ValvaTorMessagesListAdapter)?.let {
            val i = it.getLabelOffsetOnIndex(modifiedIndex)
            labelOffset = i
            modifiedIndex += i
        }

        if (Timber.treeCount() > 0) {
            Timber.d("TalkMessageScrollHelper modifiedIndex=$modifiedIndex(=$index + $labelOffset)")
        }

        // The search runs on the executor thread, but the scroll itself is launched in the
        // lifecycle scope.
        lifecycleCoroutineScope.launch {
            recyclerView.scrollToPosition(modifiedIndex)
        }
    }

    /**
     * @param initialDisplayingMessageID 初期表示対象メッセージID
     * @return インデックス
     */
    private fun getInitialDisplayingMessageIndex(
        recyclerView: RecyclerView,
        initialDisplayingMessageID: String
    ): Int {
        // Returns NO_POSITION when the adapter is missing or is not a ValvaTorMessagesListAdapter.
        val adapter: RecyclerView.Adapter<*> = recyclerView.adapter ?: return RecyclerView.NO_POSITION
        val messagesListAdapter: ValvaTorMessagesListAdapter =
            adapter as? ValvaTorMessagesListAdapter ?: return RecyclerView.NO_POSITION

        val itemCount: Int = messagesListAdapter.itemCount
        // Returns the first index whose talkId matches; indexes with no item are skipped.
        for (i in 0 until itemCount) {
            val messageModel: TalkMessageModel =
                messagesListAdapter.getItem(i) ?: continue
            if (messageModel.talkId == initialDisplayingMessageID) {
                return i
            }
        }
        return RecyclerView.NO_POSITION
    }

    /**
     * @return インデックス
     */
    private fun getUnreadIndex(recyclerView: RecyclerView): Int {
        val adapter: RecyclerView.Adapter<*> = recyclerView.adapter ?: return RecyclerView.NO_POSITION
        val messagesListAdapter: ValvaTorMessagesListAdapter =
            adapter as? ValvaTorMessagesListAdapter ?: return RecyclerView.NO_POSITION

        val itemCount: Int = messagesListAdapter.itemCount
        for (i in 0 until itemCount) {
            val messageModel: TalkMessageModel = messagesListAdapter.getItem(i) ?: continue
            // This compares typeApp by identity, and returns the first unread marker counting from
            // the newest message.
            if (messageModel.typeApp === AppMessageType.UNREAD) {
                return i
            }
        }
        return RecyclerView.NO_POSITION
    }

    fun scrollToBottom(recyclerView: RecyclerView) {
        recyclerView.scrollToPosition(0)
    }
}
