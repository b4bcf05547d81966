/*
 * Shows a list of shop icons from a CouponShops collection and reports taps through itemClick.
 * Each bind sets a start margin, loads the shop's thumbnail with Picasso, or shows a default icon
 * when there is no URL.
 */
package jp.cytaro.firenze.coupon.feature.list.shop

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import jp.cytaro.firenze.R
import jp.cytaro.firenze.coupon.model.CouponShop
import jp.cytaro.firenze.coupon.model.CouponShops
import jp.cytaro.firenze.databinding.CouponShopIconItemBinding
import jp.cytaro.firenze.ext.dp2Px

class ShopIconAdapter(
    private val status: CouponShops,
    val itemClick: (CouponShop) -> Unit,
) : RecyclerView.Adapter<ShopIconAdapter.ShopIconViewHolder>() {
    override fun getItemCount() = status.size

    override fun onBindViewHolder(holder: ShopIconAdapter.ShopIconViewHolder, position: Int) {
        // The cast requires the parent to give items MarginLayoutParams. The 10dp start margin is
        // set again on every bind.
        val params = holder.binding.root.layoutParams as ViewGroup.MarginLayoutParams
        params.marginStart = 10.dp2Px(holder.binding.root.context)

        val s = status[position]
        // A null or empty URL falls back to the bundled drawable. Setting it also replaces any
        // image a recycled holder still shows from an earlier shop.
        if (!s.thumbLogoUrl.isNullOrEmpty()) {
            Picasso.get()
                .load(s.thumbLogoUrl)
                .resizeDimen(R.dimen.resize_coupon_shop_image_width, R.dimen.resize_coupon_shop_image_height)
                .onlyScaleDown()
                .into(holder.binding.shopImageHorizontal)
        } else {
            holder.binding.shopImageHorizontal.setImageResource(R.drawable.coupon_default_shop_icon)
        }
        // The listener is replaced on every bind, so a recycled view always reports the shop now
        // bound to it.
        holder.itemView.setOnClickListener {
            itemClick.invoke(s)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopIconViewHolder {
        return ShopIconViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.coupon_shop_icon_item, parent, false)
        )
    }

    class ShopIconViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = CouponShopIconItemBinding.bind(itemView)
    }
}
