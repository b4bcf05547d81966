/*
 * Yields the shop's management code, or an empty string when the shop is null.
 */
package jp.cytaro.firenze.employeeidcard

import jp.cytaro.firenze.my_page.MyPageShop

private object ActiveShopManagementCodeSelector : (MyPageShop?) -> String {
    override fun invoke(shop: MyPageShop?): String = shop?.managementCode ?: ""
}
