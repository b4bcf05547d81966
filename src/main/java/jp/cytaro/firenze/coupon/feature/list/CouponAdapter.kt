/*
 * Binds a growing list of Coupon models into coupon_item rows and keeps that list in step with
 * favorite changes made elsewhere. Callers fill it with addAll and reset it with clear. A row tap
 * passes the whole Coupon to itemClick, but the heart passes only its id to favoriteClick. The
 * caller must then report the result through updateFavorite or updateFavoriteIfNeededRemoveItem,
 * which change isFavorite on the held object and redraw or drop its row.
 * isAddedFavoriteIfNeedToFetch tells a favorites list when a newly favorited coupon is missing and
 * must be fetched.
 */
package jp.cytaro.firenze.coupon.feature.list

import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import java.text.SimpleDateFormat
import java.util.Locale
import jp.cytaro.firenze.R
import jp.cytaro.firenze.coupon.feature.CouponColor
import jp.cytaro.firenze.coupon.feature.CouponTypeForDisplay
import jp.cytaro.firenze.coupon.feature.list.main.favorite.CouponFavoriteState
import jp.cytaro.firenze.databinding.CouponItemBinding
import jp.cytaro.firenze.openapi.coupon.models.Coupon

class CouponAdapter(
    private val isEnableFavorite: Boolean = true,
    private val itemClick: (Coupon) -> Unit,
    private val favoriteClick: (Int) -> Unit
) : RecyclerView.Adapter<CouponAdapter.CouponViewHolder>() {

    /**
     * Backing list in display order: adapter positions index straight into it, and its Coupon
     * objects are changed in place when favorites change.
     */
    private val states: MutableList<Coupon> = mutableListOf()

    class CouponViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        val binding: CouponItemBinding = CouponItemBinding.bind(itemView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.coupon_item, parent, false)

        return CouponViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
        val context = holder.binding.root.context
        val data = states[position]

        // 有効期限の表記を有期限or無期限で切り替え
        val availableEnd = data.availableEnd?.let {
            // Parses the API date with a fixed pattern. A null availableEnd leaves the label text
            // empty, and a string that does not match makes parse throw ParseException.
            SimpleDateFormat("yyyy-MM-dd", Locale.JAPAN).parse(it)
        }

        // Re-formats with dots, so a yyyy-MM-dd value is shown as yyyy.MM.dd.
        val availableEndText =
            availableEnd?.let { DateFormat.format("yyyy.MM.dd", it) as String } ?: ""

        // クーポン画像
        data.thumbImageUrl?.also {
            if (it.isNotEmpty()) {
                Picasso.get().load(data.thumbImageUrl).fit().centerCrop()
                    .into(holder.binding.ivCouponSummaryImage)
            } else {
                holder.binding.ivCouponSummaryImage.setImageResource(R.mipmap.ic_launcher)
            }
        } ?: holder.binding.ivCouponSummaryImage.setImageResource(R.mipmap.ic_launcher)

        // The last decimal digit of the id picks the background. For example, id 23 gives 3, so
        // consecutive ids get different entries.
        holder.binding.couponSummaryFrame.setBackgroundResource(
            CouponColor.setBackgroundCouponColor(
                data.id % 10
            )
        )
        holder.binding.tvCouponSummaryTitle.text = data.title
        holder.binding.tvCouponAvailableEnd.text =
            context.getString(R.string.coupon_until_text, availableEndText)
        // Hidden for coupons without a deadline, although its text is still set above.
        holder.binding.tvCouponAvailableEnd.visibility =
            if (data.isNoDeadline) View.GONE else View.VISIBLE
        holder.binding.tvCouponValue.text =
            CouponTypeForDisplay.setValueText(data.couponType, data.couponValue.orEmpty())
        holder.binding.tvCouponTypeName.text = CouponTypeForDisplay.setTypeText(data.couponType)

        // 店舗アイコンをセット
        data.thumbShopImageUrl?.also {
            if (it.isNotEmpty()) {
                Picasso.get().load((data.thumbShopImageUrl)).resizeDimen(
                    R.dimen.resize_coupon_shop_image_width,
                    R.dimen.resize_coupon_shop_image_height
                )
                    .onlyScaleDown()
                    .into(holder.binding.ivCouponSummaryIconImage as ImageView)
            } else {
                holder.binding.ivCouponSummaryIconImage.setImageResource(R.drawable.coupon_default_shop_icon)
            }
        } ?: holder.binding.ivCouponSummaryIconImage.setImageResource(R.drawable.coupon_default_shop_icon)

        // Listeners are set again on every bind, so a recycled holder reports the coupon it now
        // shows.
        holder.itemView.setOnClickListener { itemClick(data) }
        holder.binding.favoriteImage.isSelected = data.isFavorite
        holder.binding.favoriteImage.setOnClickListener { favoriteClick(data.id) }
        holder.binding.favoriteImage.visibility =
            if (isEnableFavorite) View.VISIBLE else View.GONE
    }

    /**
     * Finds the held coupon by id, overwrites its favorite flag and redraws only that row.
     */
    fun updateFavorite(couponFavoriteState: CouponFavoriteState) {
        val couponItem = states.firstOrNull {
            it.id == couponFavoriteState.couponId
        }
        couponItem?.isFavorite = couponFavoriteState.isFavorite
        notifyItemChanged(states.indexOf(couponItem))
    }

    /**
     * お気に入り状態に伴う一覧の更新
     * 掲載しているクーポンはUIのみ更新(再取得はしない)
     * お気に入り一覧画面に掲載のアイテムを更新時の処理
     */
    fun updateFavoriteIfNeededRemoveItem(couponFavoriteState: CouponFavoriteState) {
        // 一覧から更新するデータのCouponが存在すれば取得
        val couponItem = states.firstOrNull {
            it.id == couponFavoriteState.couponId
        }
        // 値を更新
        couponItem?.isFavorite = couponFavoriteState.isFavorite

        // A coupon that is no longer a favorite is removed from the list. A coupon that still is
        // one only has its row redrawn.
        if (couponItem != null) {
            if (couponItem.isFavorite) {
                // 一覧にある場合は、apiより再取得は無くUIのみ更新
                notifyItemChanged(states.indexOf(couponItem))
            } else {
                // 一覧から削除
                removeItemWithPosition(states.indexOf(couponItem))
            }
        }
    }

    /**
     * お気に入り状態に伴う一覧に追加するときのフラグ
     * お気に入り一覧に未掲載のお気に入り登録で追加のときの処理
     */
    fun isAddedFavoriteIfNeedToFetch(couponFavoriteState: CouponFavoriteState): Boolean {
        // Returns true only when the coupon was just favorited and no held coupon has its id,
        // which means the caller must fetch it. Unfavoriting, or an id already listed, gives
        // false.
        if (!couponFavoriteState.isFavorite) {
            // 未掲載かつ未お気に入りのため、今は未対応
            return false
        }

        // 一覧にTrueの場合はfalse返却のみ（未対応）
        states.forEach {
            if (it.id == couponFavoriteState.couponId) return false
        }
        // 一覧に登録されていないため、お気に入りへの追加で一覧にないため、追加の必要がある
        return true
    }

    /**
     * The position comes from indexOf on an item already found in the list, and the whole list is
     * redrawn after removal.
     */
    private fun removeItemWithPosition(position: Int) {
        if (states.isNotEmpty()) {
            states.removeAt(position)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return states.size
    }

    fun clear() {
        states.clear()
        notifyDataSetChanged()
    }

    /**
     * A null list is ignored. Otherwise the items are appended and only the new range is
     * announced: 5 held plus 3 new notifies positions 5 to 7.
     */
    fun addAll(states: List<Coupon>?) {
        if (states != null) {
            val positionStart = this.states.size
            this.states.addAll(states)
            notifyItemRangeInserted(positionStart, states.size)
        }
    }

}
