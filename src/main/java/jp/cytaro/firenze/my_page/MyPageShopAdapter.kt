/*
 * List adapter for the side menu's shops. setItems swaps the whole list and the company-line flag,
 * then redraws. getView reuses the data binding already attached to a recycled row, fills in the
 * shop and the company line, and sends taps to the hosting context's select listener. Item IDs are
 * positions, so they change when the list changes.
 */
package jp.cytaro.firenze.my_page

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.databinding.DataBindingUtil
import jp.cytaro.firenze.databinding.MyPageShopItemBinding
import jp.cytaro.firenze.ui.ListDialogFragment2

/**
 * Shop list of the side menu, one my_page_shop_item row per shop.
 *
 * A tapped row is reported to [context] when it is a [ListDialogFragment2.OnSelectListener], the
 * same way the shop picker dialog reports its choice, so both make the shop the active one.
 */
class MyPageShopAdapter(private val context: Context) : BaseAdapter() {

    /** The shops shown, in display order. */
    var items: List<MyPageShop> = emptyList()
        private set

    private var showsCompanyName = false

    /**
     * Replaces the shown shops; [showsCompanyName] also shows each row's company line.
     */
    fun setItems(items: List<MyPageShop>, showsCompanyName: Boolean) {
        this.items = items
        this.showsCompanyName = showsCompanyName
        notifyDataSetChanged()
    }

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): MyPageShop = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // getBinding returns the binding stored on a recycled row; a new row is inflated only when
        // there is none.
        val binding = convertView?.let { DataBindingUtil.getBinding<MyPageShopItemBinding>(it) }
            ?: MyPageShopItemBinding.inflate(LayoutInflater.from(context), parent, false)
        val shop = items[position]
        binding.shop = shop
        // The company line shows the shop's company key.
        binding.companyNameText.text = shop.companyKey
        binding.companyNameText.visibility = if (showsCompanyName) View.VISIBLE else View.GONE
        binding.root.setOnClickListener {
            (context as? ListDialogFragment2.OnSelectListener)?.onSelect(position, items)
        }
        binding.executePendingBindings()
        return binding.root
    }
}
