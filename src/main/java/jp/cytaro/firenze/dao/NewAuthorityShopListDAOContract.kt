/*
 * Declares two ways to load MyPageShop rows for the authenticated user: one observed through
 * LiveData, and one suspending and returning a Flow.
 */
package jp.cytaro.firenze.dao

import androidx.lifecycle.LiveData
import jp.cytaro.firenze.my_page.MyPageShop
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow

@FlowPreview
@ExperimentalCoroutinesApi
interface NewAuthorityShopListDAOContract {
    fun getShopList(auth: AuthenticationDAO): LiveData<ArrayList<MyPageShop>>
    suspend fun getShopListFlow(auth: AuthenticationDAO): Flow<ArrayList<MyPageShop>>
}
