/*
 * Hosts the looping banner carousel and a row of position dots. setBannerList attaches the adapter
 * and a PagerSnapHelper so each swipe settles on one banner, and it jumps to the adapter's middle
 * start position. A scroll listener keeps the highlighted dot in step with the visible banner.
 * Touch interception stops an enclosing scrollable parent from taking the gesture.
 */
package jp.cytaro.firenze.coupon.feature.list.main.banner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import jp.cytaro.firenze.R
import jp.cytaro.firenze.databinding.CouponBannerListViewBinding
import jp.cytaro.firenze.openapi.coupon.models.CouponBanner

class CouponBannerListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr){
    fun setBannerList(
        list: List<CouponBanner>,
        onBannerClick: (Int) -> Unit
    ) {
        // The layout is inflated without a parent. The addView call at the end of this method
        // attaches it to this FrameLayout.
        val binding = CouponBannerListViewBinding.inflate(
            LayoutInflater.from(context)
        )

        val adapter = CouponBannerListAdapter(list) { couponBanner ->
            onBannerClick(couponBanner.id)
        }
        binding.couponBannerListRecyclerView.adapter = adapter

        PagerSnapHelper().attachToRecyclerView(binding.couponBannerListRecyclerView)
        binding.couponBannerListRecyclerView.scrollToPosition(
            adapter.initialPosition
        )
        binding.couponBannerListRecyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // The last visible position modulo size gives the real banner index, and with
                    // the snap helper usually one page shows. The childCount check skips the
                    // update when the dot row has no child at that index.
                    val pos = (binding.couponBannerListRecyclerView.layoutManager as LinearLayoutManager)
                        .findLastVisibleItemPosition() % list.size
                    if (binding.positionList.childCount > pos) {
                        binding.positionList.children.forEach { childView ->
                            childView.setBackgroundResource(R.drawable.bg_circle_transparent)
                        }
                        binding.positionList.getChildAt(pos).setBackgroundResource(R.drawable.bg_circle_white)
                    }
            }
            })

        // オーバースクロール時の端の影を非表示
        binding.couponBannerListRecyclerView.overScrollMode = View.OVER_SCROLL_NEVER

        // 画像が複数あるときのみ丸を表示
        binding.positionList.apply {
            visibility = if(list.size > 1) View.VISIBLE else View.GONE
            // Adds one dot per banner. The first starts white because initialPosition maps to
            // index 0.
            repeat(list.size) {
                addView(makePositionListItem(it == 0))
            }
        }
        addView(binding.root)
    }
    private fun makePositionListItem(isFirst: Boolean): View {
        val size = 14
        val margin = 16
        val activeBg = R.drawable.bg_circle_white
        val inactiveBg = R.drawable.bg_circle_transparent
        // The values 14 and 16 go straight into LayoutParams and margins, so they are pixels, not
        // dp.
        val bannerListItemSize = FrameLayout.LayoutParams(size, size)
            .apply {
                setMargins(
                    margin,
                    margin,
                    margin,
                    margin
                )
            }
        return View(context).apply {
            layoutParams = bannerListItemSize
            setBackgroundResource(
                if(isFirst) activeBg else inactiveBg
            )
        }
    }
    /**
     * From finger down to finger up, the parent is asked not to intercept, so a scroll container
     * above does not take the swipe. Returning super leaves this view's own interception
     * unchanged.
     */
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> parent.requestDisallowInterceptTouchEvent(true)
            MotionEvent.ACTION_UP -> parent.requestDisallowInterceptTouchEvent(false)
        }
        return super.onInterceptTouchEvent(e)
    }
}
