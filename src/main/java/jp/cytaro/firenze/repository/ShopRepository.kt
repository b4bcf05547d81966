/*
 * Reads a company's shops from Firestore under companies/{companyKey}/shops, one at a time or as a
 * list, as one-shot suspend calls or as LiveData and Flow streams. Single shops are cached in
 * getCacheData under "companyKey_shopID", and lists in getAllCacheData under the bare companyKey.
 * The converters toShop(key) and toShopList(key) also write to those caches, so every server read,
 * including each live listener update, refreshes them. The list readers see only documents whose
 * enabled field is true, then narrow them to the requested ids.
 */
package jp.cytaro.firenze.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot

import java.util.concurrent.TimeUnit

import jp.cytaro.firenze.entities.AuthInfo
import jp.cytaro.firenze.entities.Shop
import jp.cytaro.firenze.entities.toShop
import jp.cytaro.firenze.ext.getDefault
import jp.cytaro.firenze.ext.getWithTimeout
import jp.cytaro.firenze.ext.toFlow
import jp.cytaro.firenze.shift.model.FirebaseShopId

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class ShopRepository : ShopRepositoryContract {
    private val db by lazy {
        FirebaseFirestore.getInstance()
    }

    private val getCacheData = FirestoreMemoryCache<Shop>()
    /**
     * Built with 5 and TimeUnit.MINUTES, while the single-shop cache uses its defaults.
     */
    private val getAllCacheData = FirestoreMemoryCache<List<Shop>>(5, TimeUnit.MINUTES)
    private val context = GlobalScope.coroutineContext + Dispatchers.IO

    /**
     * List query: only documents with enabled == true are returned, so disabled shops never reach
     * getAll or the streams.
     */
    private fun Query(companyKey: String) = db
        .collection("companies")
        .document(companyKey)
        .collection("shops")
        .whereEqualTo("enabled", true)

    /**
     * For example, company "c1" and shop "s9" give the key "c1_s9".
     */
    private fun generateKey(companyKey: String, shopID: String) =
        companyKey + "_" + shopID

    /**
     * Calls the imported no-argument toShop, then stores the result so later
     * FRESH_CACHE_THEN_SERVER calls can return it.
     */
    private fun DocumentSnapshot.toShop(key: String): Shop {
        val data = toShop()
        getCacheData.cache(key, data)
        return data
    }
    
    /**
     * DocumentSnapshotに変換するQuery
     */
    private fun Query(companyKey: String, shopID: String) = db
        .collection("companies")
        .document(companyKey)
        .collection("shops")
        .document(shopID)

    override suspend fun get(companyKey: String, shopID: String, mode: GetMode): Shop? {
        val key = generateKey(companyKey, shopID)
        return when (mode) {
            GetMode.FRESH_CACHE_THEN_SERVER -> {
                // If the key is cached, the server is not asked; a failed fetch falls back to
                // null.
                getCacheData[key] ?: Query(companyKey, shopID).getDefault(
                    { d -> d.toShop(key) }
                ) { null }
            }
            // Ignores the cache for the read but still refreshes it on success; yields null on
            // failure or when the limit of 2_000 passes.
            GetMode.SERVER_WITH_TIMEOUT -> Query(companyKey, shopID).getWithTimeout(2_000,
                { d -> d.toShop(key) }) { null }
        }
    }

    private fun QuerySnapshot.toShopList(key: String): List<Shop> {
        val data = documents.map { qds -> qds.toShop() }
        getAllCacheData.cache(key, data)
        return data
    }
    /**
     * Returns an empty list, not null, when nothing is cached and the fetch fails.
     */
    override suspend fun getAll(companyKey: String): List<Shop> {
        val cache = getAllCacheData[companyKey]
        if (cache != null) {
            return cache
        } else {
            val query = Query(companyKey)
            return query.getDefault(
                { qs -> qs.toShopList(companyKey) }
            ) { null } ?: emptyList()
        }
    }

    /**
     * LiveDataで常時監視する
     */
    private fun getAllShopLiveData(companyKey: String) = Query(companyKey)
        .toFlow { qs -> qs.toShopList(companyKey)}
        .asLiveData(context)


    override fun getShopList(authInfo: AuthInfo, queryShopIDList: List<String>): LiveData<List<Shop>> {
        val shopIdSet = queryShopIDList.toSet()
        val data = getAllShopLiveData(authInfo.companyKey).distinctUntilChanged()
        val dispatcher = context
        val liveData = MediatorLiveData<List<Shop>>()

        // Filtering runs in a new coroutine on the IO context, so results arrive through postValue
        // rather than setValue.
        liveData.addSource(data) {
            CoroutineScope(dispatcher).launch {
                val list = it.filter { model -> shopIdSet.contains(model.documentId) }
                liveData.postValue(list)
            }
        }

        // Suppresses re-emitting a filtered list equal to the previous one, even when other shops
        // changed.
        return liveData.distinctUntilChanged()
    }

    /**
     * 店舗情報を取得するLiveDataを返す
     *
     * @param companyKey
     * @param shopID
     * @return 店舗情報を取得するLiveData
     */
    override fun getShopLiveData(companyKey: String, shopID: String): LiveData<Shop> {
        return liveData(GlobalScope.coroutineContext + Dispatchers.IO) {
          get(companyKey, shopID)?.let {
              emit(it)
          }
        }
    }

    /**
     * Cold flow: each collector triggers its own get, and a null shop completes the flow without
     * emitting.
     */
    override fun getShopFlow(companyKey: String, firebaseShopId: FirebaseShopId): Flow<Shop> = flow {
        get(companyKey, firebaseShopId.value)?.let { shop ->
            emit(shop)
        }
    }

    /**
     * Same filtering as getShopList but without the distinctUntilChanged step, so every snapshot
     * emits a list.
     */
    override fun getShopListFlow(
        authInfo: AuthInfo,
        queryShopIDList: List<String>
    ): Flow<List<Shop>> {
        val shopIdSet = queryShopIDList.toSet()
        return Query(authInfo.companyKey)
            .toFlow { qs -> qs.toShopList(authInfo.companyKey)}
            .map { list ->
                list.filter { model ->
                    shopIdSet.contains(model.documentId)
                }
            }
    }
}
