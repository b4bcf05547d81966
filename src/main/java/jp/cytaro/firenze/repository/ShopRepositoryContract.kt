/*
 * Declares the shop access a repository must give: one-shot suspend reads of one shop or of all of
 * a company's shops, and LiveData or Flow streams of one shop or of a list picked by auth info and
 * shop IDs.
 */
package jp.cytaro.firenze.repository

import androidx.lifecycle.LiveData

import jp.cytaro.firenze.entities.AuthInfo
import jp.cytaro.firenze.entities.Shop
import jp.cytaro.firenze.shift.model.FirebaseShopId

import kotlinx.coroutines.flow.Flow

interface ShopRepositoryContract {

    suspend fun get(
        companyKey: String,
        shopID: String,
        mode: GetMode = GetMode.FRESH_CACHE_THEN_SERVER
    ): Shop?

    suspend fun getAll(companyKey: String): List<Shop>

    fun getShopLiveData(companyKey: String, shopID: String): LiveData<Shop>

    fun getShopFlow(companyKey: String, firebaseShopId: FirebaseShopId): Flow<Shop>

    fun getShopList(authInfo: AuthInfo, queryShopIDList: List<String>): LiveData<List<Shop>>

    /**
     * Unlike the LiveData version, this Flow may emit null.
     */
    fun getShopListFlow(
        authInfo: AuthInfo,
        queryShopIDList: List<String>
    ): Flow<List<Shop>?>
}
