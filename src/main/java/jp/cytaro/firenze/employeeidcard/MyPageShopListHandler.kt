package jp.cytaro.firenze.employeeidcard

import jp.cytaro.firenze.my_page.MyPageShop

/**
 * Handling MyPageShop list
 */
private object MyPageShopListHandler : (List<MyPageShop>) -> Unit {
    /**
     * Any list, including an empty one, is accepted and ignored.
     */
    override fun invoke(list: List<MyPageShop>) {
        //does nothing
    }
}
