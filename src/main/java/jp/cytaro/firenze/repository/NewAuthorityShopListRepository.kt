/*
 * Supplies the authority shop list as LiveData or as a Flow by handing the authentication DAO to
 * the shop-list DAO; it keeps no state of its own.
 */
package jp.cytaro.firenze.repository

import androidx.lifecycle.LiveData
import jp.cytaro.firenze.dao.AuthenticationDAO
import jp.cytaro.firenze.dao.NewAuthorityShopListDAOContract
import jp.cytaro.firenze.my_page.MyPageShop
import kotlinx.coroutines.flow.Flow

class NewAuthorityShopListRepository(
    val auth: AuthenticationDAO,
    private val server: NewAuthorityShopListDAOContract,
) : AuthorityRepositoryContract {
    override fun getAuthorityShopListRequest(): LiveData<ArrayList<MyPageShop>> {
        return server.getShopList(auth)
    }

    override suspend fun getAuthorityShopListFlow(): Flow<ArrayList<MyPageShop>> {
        return server.getShopListFlow(auth)
    }

}
