/*
 * Holds a requested scroll position and offset until the next layout pass, applies it with
 * scrollToPositionWithOffset just before laying out children, then clears it so it runs once. If
 * that layout throws after a request was applied, the error is wrapped with a note naming the
 * scroll call; otherwise it is rethrown unchanged.
 */
package jp.cytaro.firenze.ui.adapter

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class AnyPositionLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

    private var nextPosition = RecyclerView.NO_POSITION

    private var nextOffset = RecyclerView.NO_POSITION

    fun requestNextScrollPositionWithOffset(position: Int, offset: Int) {
        nextPosition = position
        nextOffset = offset
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State) {
        var executed = false
        // An empty adapter or an out-of-range position, e.g. 5 with 3 items, leaves the request
        // pending for a later layout.
        if (nextPosition != RecyclerView.NO_POSITION && state.itemCount > 0 && nextPosition < state.itemCount && nextPosition >= 0) {
            scrollToPositionWithOffset(nextPosition, nextOffset)
            nextPosition = RecyclerView.NO_POSITION
            nextOffset = RecyclerView.NO_POSITION
            executed = true
        }
        try {
            super.onLayoutChildren(recycler, state)
        } catch (ex: Throwable) {
            if (executed) {
                throw IllegalStateException("Maybe scrollToPositionWithOffset call error", ex)
            } else {
                throw ex
            }
        }
    }

    /**
     * 重要: 予測アニメーションを無効にしていること
     */
    override fun supportsPredictiveItemAnimations() = false
}
