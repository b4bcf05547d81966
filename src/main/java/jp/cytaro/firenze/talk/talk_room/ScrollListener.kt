/*
 * Turns RecyclerView scroll callbacks into load requests: a fully visible item 0 requests future
 * messages, and nearing the end requests past ones. Both are exposed read-only as LiveData of
 * Event, and nothing fires until linearLayoutManager is set.
 */
package jp.cytaro.firenze.talk.talk_room

import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import jp.cytaro.firenze.util.Event
import jp.cytaro.firenze.util.MutableLiveDataEvent

class ScrollListener : RecyclerView.OnScrollListener() {

    var linearLayoutManager: LinearLayoutManager? = null

    private val _futureMessageLoadRequest = MutableLiveDataEvent<Boolean>()
    val futureMessageLoadRequest: LiveData<Event<Boolean>> = _futureMessageLoadRequest

    private val _pastMessageLoadRequest = MutableLiveDataEvent<Boolean>()
    val pastMessageLoadRequest: LiveData<Event<Boolean>> = _pastMessageLoadRequest

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        linearLayoutManager?.let {

            val totals = it.itemCount
            val firstVisibleItem = it.findFirstCompletelyVisibleItemPosition()
            val lastVisibleItem = it.findLastCompletelyVisibleItemPosition()

            // This check wins: when item 0 is fully visible, the method returns, so no past
            // request is sent even for a short list.
            if (firstVisibleItem == 0) {
                _futureMessageLoadRequest.setRawValue(true)
                return
            }

            // With 20 items, a last visible position of 15 gives 20 > 20 (false), but 16 gives 21
            // > 20, so the past load fires.
            if (lastVisibleItem + 5 > totals) {
                _pastMessageLoadRequest.setRawValue(true)
            }
        }
    }
}
