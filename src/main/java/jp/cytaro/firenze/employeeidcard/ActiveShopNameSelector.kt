/*
 * Yields the shop's name, or an empty string when the shop is null.
 */
package jp.cytaro.firenze.employeeidcard

import jp.cytaro.firenze.my_page.MyPageShop

private object ActiveShopNameSelector : (MyPageShop?) -> String {
    override fun invoke(shop: MyPageShop?): String = shop?.name ?: ""
}
