/*
 * Shows the shops from the navigation arguments in a list dialog sorted by name, and turns a
 * chosen index into a MyPageShopEvent for that shop.
 */
package jp.cytaro.firenze.employeeidcard

import android.os.Parcelable
import androidx.navigation.fragment.navArgs
import jp.cytaro.firenze.my_page.MyPageShop
import jp.cytaro.firenze.my_page.MyPageShopEvent
import jp.cytaro.firenze.ui.ListDialogFragment2
import timber.log.Timber

class ShopListDialogFragment : ListDialogFragment2() {
  private val args: ShopListDialogFragmentArgs by navArgs()

  init {
    if (Timber.treeCount() > 0) {
      Timber.d("ShopListDialogFragment: called.")
    }
  }

  /**
   * Sorting again on every call gives labels and items the same order, so an index from the label
   * list maps to the same shop in getSelected.
   */
  private fun shopList(): List<MyPageShop> = args.shopArray.sortedBy { it.name }

  override val navigationReturnKey: String get() = "SHOP_LIST_DIALOG_RETURN"

  override fun getItemLabelList(): List<String> = shopList().map { it.name }

  override fun getItemList(): List<Parcelable> = shopList()

  override fun getSelected(which: Int): Parcelable {
    // An index outside the list throws IndexOutOfBoundsException.
    val shop = getItemList()[which] as MyPageShop
    return MyPageShopEvent(shop)
  }
}
