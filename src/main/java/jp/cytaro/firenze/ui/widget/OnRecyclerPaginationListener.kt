/*
 * Calls onLoadMore from a RecyclerView scroll when the attached children, counted from the first
 * visible position, add up to exactly the adapter's item count.
 */
package jp.cytaro.firenze.ui.widget

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class OnRecyclerPaginationListener(private val onLoadMore: () -> Unit) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val childItemCount = recyclerView.adapter?.itemCount ?: 0
        val childDisplayCount = recyclerView.childCount
        val firstVisibleItemPosition = when (val layoutManager = recyclerView.layoutManager) {
            is GridLayoutManager -> layoutManager.findFirstVisibleItemPosition()
            is LinearLayoutManager -> layoutManager.findFirstVisibleItemPosition()
            else -> return
        }
        // For example, 30 items with first visible 24 and 6 children gives 30 and loads.
        if (childItemCount == (childDisplayCount + firstVisibleItemPosition)) {
            onLoadMore.invoke()
        }
    }
}
