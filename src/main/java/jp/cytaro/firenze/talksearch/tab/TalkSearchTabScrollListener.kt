/*
 * Watches a list's scrolling and raises a next-page request when the end comes near. The fragment
 * sets linearLayoutManager after construction and observes nextPageLoadRequest.
 */
package jp.cytaro.firenze.talksearch.tab

import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.cytaro.firenze.util.Event
import jp.cytaro.firenze.util.MutableLiveDataEvent

class TalkSearchTabScrollListener(
    private val offset: Int
) : RecyclerView.OnScrollListener() {
    var linearLayoutManager: LinearLayoutManager? = null
    private val _nextPageLoadRequest = MutableLiveDataEvent<Boolean>()
    val nextPageLoadRequest: LiveData<Event<Boolean>> = _nextPageLoadRequest

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        linearLayoutManager?.run {
            // findLastCompletelyVisibleItemPosition gives -1 when no item is fully visible, so
            // lists shorter than offset also pass this test.
            if (findLastCompletelyVisibleItemPosition() + offset >= itemCount) {
                _nextPageLoadRequest.setRawValue(true)
            }
        }
    }

}
