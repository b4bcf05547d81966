/*
 * Calls onLoadMore when a NestedScrollView's vertical scroll lands exactly on its maximum, the
 * first child's measured height minus the view's own height.
 */
package jp.cytaro.firenze.ui.widget

import androidx.core.widget.NestedScrollView
import timber.log.Timber

class OnPaginationListener(private val onLoadMore: () -> Unit) : NestedScrollView.OnScrollChangeListener {

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (scrollY > oldScrollY) Timber.i("Scroll DOWN")
        if (scrollY < oldScrollY) Timber.i("Scroll UP")
        if (scrollY == 0) Timber.i("TOP SCROLL")
        Timber.d("scrollY: $scrollY, v.getChildAt(0).measuredHeight - v.measuredHeight: ${v.getChildAt(0).measuredHeight - v.measuredHeight}")
        // Each scroll change that ends at the bottom calls onLoadMore, so repeated events there
        // call it repeatedly.
        if (scrollY == (v.getChildAt(0).measuredHeight - v.measuredHeight)) {
            Timber.i("BOTTOM SCROLL")
            onLoadMore.invoke()
        }
    }
}
