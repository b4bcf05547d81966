/*
 * Exposes the repository's shop-list request as LiveData, filtered so observers skip an emission
 * equal to the previous one.
 */
package jp.cytaro.firenze.openapi.authority

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import jp.cytaro.firenze.my_page.MyPageShop
import jp.cytaro.firenze.repository.NewAuthorityShopListRepository

class NewAuthorityUseCase (
    private val authorityRepository: NewAuthorityShopListRepository
) {
    /**
     * ArrayList equality compares elements, so refetching an identical list notifies no one.
     */
    fun getNewAuthorityShopListRequest(): LiveData<ArrayList<MyPageShop>> = authorityRepository.getAuthorityShopListRequest().distinctUntilChanged()
}
