package jp.cytaro.firenze.home.model

import jp.cytaro.firenze.my_page.MyPageShop

/**
 * The shops the signed-in user can switch between on the home screen.
 */
sealed interface ShopList {

    /**
     * The user belongs to at least one shop; [activeShop] is the one the home screen works on and
     * is always one of [values].
     */
    data class BelongToShop(
        val values: List<MyPageShop>,
        val activeShop: MyPageShop
    ) : ShopList

    /**
     * The user belongs to no shop, so there is no active shop either.
     */
    object NotBelongToShop : ShopList
}
