/*
 * Declares how callers obtain the company's shops where the user holds management or executive
 * authority, either as LiveData or as a Flow.
 */
package jp.cytaro.firenze.repository

import androidx.lifecycle.LiveData
import jp.cytaro.firenze.my_page.MyPageShop
import kotlinx.coroutines.flow.Flow

interface AuthorityRepositoryContract {
    /**
     * 企業内における、経営権限または管理権限のある店舗のリストを返す。
     */
    fun getAuthorityShopListRequest(): LiveData<ArrayList<MyPageShop>>

    /**
     * 企業内における、経営権限または管理権限のある店舗のリストFlowを返す。
     */
    suspend fun getAuthorityShopListFlow(): Flow<ArrayList<MyPageShop>>
}
