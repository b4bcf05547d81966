/*
 * Shows a fixed CouponShops collection as rows with a logo and a name, and reports the tapped shop
 * through itemClick. Holders come from the coupon_shop_item layout, and each bind fills one row
 * from the shop at that position.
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
import jp.cytaro.firenze.databinding.CouponShopItemBinding

class ShopAdapter(
    private val status: CouponShops,
    val itemClick: (CouponShop) -> Unit
) : RecyclerView.Adapter<ShopAdapter.ShopViewHolder>() {

    class ShopViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The binding is created once per holder and reused each time the row is recycled.
         */
        val binding = CouponShopItemBinding.bind(itemView)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.coupon_shop_item, parent, false)
        return ShopViewHolder(view)
    }

    override fun onBindViewHolder(holder: ShopViewHolder, position: Int) {

        val shop = status[position]

        val logo = shop.thumbLogoUrl
        // A null or empty URL falls back to the default icon; the else branch also replaces any
        // image left in a recycled row.
        if(logo.isNullOrEmpty() == false) {
            Picasso.get().load(logo)
                .resizeDimen(R.dimen.resize_coupon_shop_image_width, R.dimen.resize_coupon_shop_image_height)
                .onlyScaleDown()
                .into(holder.binding.shopImage)
        } else {
            holder.binding.shopImage.setImageResource(R.drawable.coupon_default_shop_icon)
        }

        holder.binding.shopName.text = shop.name
        // The listener is set again on every bind, so a recycled row reports its current shop and
        // not the one it showed before.
        holder.itemView.setOnClickListener { itemClick(shop) }
    }

    override fun getItemCount(): Int {
        return status.size
    }
}
