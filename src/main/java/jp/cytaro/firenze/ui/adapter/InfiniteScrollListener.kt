/*
 * Watches the scrolling of a list driven by a LinearLayoutManager and tells a callback when to
 * load more items at either end and when the first visible position changes. Load requests are
 * gated by isLoading: after one fires, no further request fires until the item count grows past
 * the count recorded last time. Scrolling down checks the tail, scrolling up checks the head, and
 * a dy of 0 checks both.
 */
package jp.cytaro.firenze.ui.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber

// 無限スクロール用 リスナー
class InfiniteScrollListener(private val layoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {

    var callback: InfiniteScrollListener.Callback? = null

    private var lastFirstVisibleItemPosition: Int = 0

    private var totalItemCountPrev = 0

    /**
     * Starting as true means nothing is requested until the item count first exceeds zero.
     */
    private var isLoading = true

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        callCallbackOnRequestLoad(recyclerView, dy)
        callCallbackOnFirstVisibleItemChanged(dy)
    }

    private fun callCallbackOnFirstVisibleItemChanged(dy: Int) {
        val currentFirstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        if (lastFirstVisibleItemPosition != currentFirstVisibleItemPosition) {
            lastFirstVisibleItemPosition = currentFirstVisibleItemPosition
            // A dy of 0 is reported as downward.
            callback?.onFirstVisibleItemChanged(currentFirstVisibleItemPosition, dy >= 0)
        }
    }

    private fun callCallbackOnRequestLoad(recyclerView: RecyclerView, dy: Int) {
        val totalItemCount = layoutManager.itemCount
        val visibleItemCount = recyclerView.childCount
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        if (isLoading && totalItemCount > totalItemCountPrev) {
            isLoading = false
            totalItemCountPrev = totalItemCount
        }
        // This is one past the last visible position, e.g. first visible 10 with 5 children gives
        // 15.
        val lastItemPositionInVisibleRange = firstVisibleItemPosition + visibleItemCount
        val condAfter =
            if (dy >= 0) totalItemCount <= lastItemPositionInVisibleRange + VISIBLE_ITEM_COUNT_THRESHOLD_OFFSET else false
        val condBefore =
            if (dy <= 0) (firstVisibleItemPosition - VISIBLE_ITEM_COUNT_THRESHOLD_OFFSET <= 0) else false
        val shouldLoad = condAfter || condBefore
        if (Timber.treeCount() > 0) {
            Timber.d(
                null as Throwable?,
                "onScrolled: totalItemCount=$totalItemCount,visibleItemCount=$visibleItemCount" +
                    ",firstVisibleItemPosition=$firstVisibleItemPosition" +
                    ",lastItemPositionInVisibleRange=$lastItemPositionInVisibleRange" +
                    ",condAfter=$condAfter,condBefore=$condBefore"
            )
        }
        if (!isLoading && shouldLoad) {
            // When both conditions hold, only the load after is requested.
            if (condAfter) callback?.onRequestLoadAfter() else callback?.onRequestLoadBefore()
            isLoading = true
        }
    }

    interface Callback {
        fun onFirstVisibleItemChanged(position: Int, isDownDirection: Boolean)

        fun onRequestLoadAfter()

        fun onRequestLoadBefore()
    }

    companion object {

        private const val VISIBLE_ITEM_COUNT_THRESHOLD_OFFSET = 7
    }
}
