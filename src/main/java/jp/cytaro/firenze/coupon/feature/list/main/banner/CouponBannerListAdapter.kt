/*
 * Feeds a looping banner carousel. When there is more than one banner, the adapter reports
 * Int.MAX_VALUE items and maps each position back into the list with a modulo, so scrolling never
 * reaches an end. Each holder binds the title, period text, image and an id-based background, and
 * forwards clicks to the callback.
 */
package jp.cytaro.firenze.coupon.feature.list.main.banner

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import jp.cytaro.firenze.R
import jp.cytaro.firenze.coupon.feature.CouponColor
import jp.cytaro.firenze.databinding.CouponBannerListItemBinding
import jp.cytaro.firenze.openapi.coupon.models.CouponBanner

class CouponBannerListAdapter (
    private val list:List<CouponBanner>,
    private val itemClick: (CouponBanner) -> Unit
):RecyclerView.Adapter<CouponBannerListAdapter.CouponBannerListItemHolder>(){
    private val bannerListItemCount = Int.MAX_VALUE
    // リスト要素が1件のみの場合はオフセットしない
    val initialPosition =
        if(list.size > 1){
            (Int.MAX_VALUE / list.size / 2) * list.size
        }else{
            list.size - 1
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponBannerListItemHolder {
        val binding = CouponBannerListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CouponBannerListItemHolder(binding)
    }

    override fun onBindViewHolder(holder: CouponBannerListItemHolder, position: Int) {
        holder.bindItem(list[position % list.size], itemClick)
    }

    override fun getItemCount(): Int {
        // リスト要素が1件のみの場合は件数をそのまま表示する
        return if(list.size > 1) bannerListItemCount else list.size
    }

    class CouponBannerListItemHolder(
        private val binding: CouponBannerListItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bindItem(
            item: CouponBanner,
            itemClick: (CouponBanner) -> Unit
        ) {
            binding.let {
                it.couponBannerTitle.text = item.title
                it.couponBannerSubtitle.text = binding.root.context.getString(
                    R.string.coupon_period_text,item.toAvailableEndString()
                )
                Picasso.get().load(item.thumbImageUrl).fit().centerCrop().into(it.couponBannerImage)
                it.couponBannerParent.setBackgroundResource(CouponColor.setBackgroundCouponColor(item.id % 10))
            }
            // The listener is set again on every bind, so a recycled holder calls back with its
            // current banner and not an earlier one.
            binding.root.setOnClickListener { itemClick(item) }
        }
    }

}
