/*
 * Shows the shops received through navigation arguments as a dialog list ordered by name.
 * Selecting an entry returns that shop, wrapped in a MyPageShopEvent, under a fixed back-stack
 * key.
 */
package jp.cytaro.firenze.talk.ototradd

import android.os.Parcelable
import androidx.navigation.fragment.navArgs
import jp.cytaro.firenze.my_page.MyPageShop
import jp.cytaro.firenze.my_page.MyPageShopEvent
import jp.cytaro.firenze.ui.ListDialogFragment2
import timber.log.Timber

class ShopListDialogFragment : ListDialogFragment2() {
    private val args: ShopListDialogFragmentArgs by navArgs()

    init {
        if (Timber.treeCount() > 0) Timber.d("ShopListDialogFragment: called.")
    }

    /**
     * The list is re-sorted on every call. Labels and items therefore come in the same order, so a
     * label's position matches the item at that position.
     */
    private fun shopList(): List<MyPageShop> = args.shopArray.sortedBy { it.name }

    /**
     * アプリ内で一意の名称（NavBackStackEntryの戻り値格納キー）を返す
     */
    override val navigationReturnKey: String get() = "SHOP_LIST_DIALOG_RETURN"

    /**
     * ダイアログのリスト表示したいアイテムのラベルリスト
     */
    override fun getItemLabelList(): List<String> = shopList().map { it.name }

    override fun getItemList(): List<Parcelable> = shopList()

    /**
     * which indexes the name-sorted list, so it selects the shop whose label was shown at that
     * position.
     */
    override fun getSelected(which: Int): Parcelable =
        MyPageShopEvent(getItemList()[which] as MyPageShop)
}
