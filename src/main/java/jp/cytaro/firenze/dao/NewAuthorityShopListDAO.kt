/*
 * Fetches the shops the authenticated user has jurisdiction over from the authority API and turns
 * them into MyPageShop rows. Both public methods read credentials from AuthenticationDAO, call
 * getAuthorityRequest with the authUID and a Bearer token, and build the rows through
 * createShopDataList. getShopList does this on an IO-bound scope and reports through LiveData,
 * while getShopListFlow does it in the caller's coroutine and returns a one-shot Flow.
 */
package jp.cytaro.firenze.dao

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLProtocolException
import jp.cytaro.firenze.log.wd
import jp.cytaro.firenze.my_page.MyPageShop
import jp.cytaro.firenze.openapi.authority.DefaultApi
import jp.cytaro.firenze.openapi.authority.models.NewAuthorityShopList
import jp.cytaro.firenze.openapi.shift.infrastructure.ClientException
import jp.cytaro.firenze.openapi.shift.infrastructure.ServerException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

@FlowPreview
@ExperimentalCoroutinesApi
class NewAuthorityShopListDAO(
    private val api: DefaultApi
): NewAuthorityShopListDAOContract {
    @Suppress("OPT_IN_USAGE")
    @Deprecated("use withContext(...) inside doWork() instead.")
    val coroutineContext: CoroutineDispatcher = Dispatchers.IO
    /**
     * Scope on the IO dispatcher, created once per instance and shared by every getShopList call.
     */
    @Suppress("OPT_IN_USAGE")
    val coroutineScope = CoroutineScope(coroutineContext)

    /**
     * Returns the LiveData at once, and postValue is used because the value is set from an IO
     * worker thread. If authentication is null or the request throws, nothing is posted, so
     * observers get no value at all rather than an empty list.
     */
    override fun getShopList(auth: AuthenticationDAO): LiveData<ArrayList<MyPageShop>> {
        val shopList: MutableLiveData<ArrayList<MyPageShop>> = MutableLiveData()
        coroutineScope.launch {
            val authentication = auth.getAuthentication()
            if (authentication != null) {
                try {
                    val apiResults = api.getAuthorityRequest(authentication.authUID, authentication.token.toBearer())
                    val shopDataList = createShopDataList(apiResults.data, authentication.companyKey, authentication.authUID)
                    shopList.postValue(shopDataList)
                } catch (e: Throwable) {
                    // The exception, the IGNORE_EXCEPTIONS classes and a lazily built message
                    // naming the authUID are handed to wd.
                    e.wd(*IGNORE_EXCEPTIONS) {
                        "getShopList failed: Exception(${authentication.authUID}) =${e}"
                    }
                }
            }
        }
        return shopList
    }

    /**
     * The request runs when this function is called, not when the flow is collected, and the flow
     * emits exactly one list. Null authentication and any thrown error both give an empty list.
     */
    override suspend fun getShopListFlow(auth: AuthenticationDAO): Flow<ArrayList<MyPageShop>> {
        val authentication = auth.getAuthentication()
        return if (authentication != null) {
            val shopList = try {
                val apiResults = api.getAuthorityRequest(authentication.authUID, authentication.token.toBearer())
                createShopDataList(apiResults.data, authentication.companyKey, authentication.authUID)
            } catch (e: Throwable) {
                e.wd(*IGNORE_EXCEPTIONS) {
                    "getShopList failed: Exception(${authentication.authUID}) =${e}"
                }
                arrayListOf()
            }
            flowOf(shopList)
        } else {
            flowOf(arrayListOf())
        }
    }

    /**
     * Returns an empty list when shop or its jurisdictionShops is null. Otherwise the "all" row
     * comes first, then one row per shop in API order, so two shops give three rows and an empty
     * shop list gives only the "all" row.
     */
    private fun createShopDataList(shop: NewAuthorityShopList?, key: String, uid: String): ArrayList<MyPageShop> {
        val shopDataList: ArrayList<MyPageShop> = ArrayList()
        shop?.jurisdictionShops?.let { data ->

                // 全表示用のデータを追加
                shopDataList.add(
                    MyPageShop(
                        companyKey = key,
                        userID = uid,
                        shopID = "all",
                        name = "すべて",
                        managementCode = "all",
                        roleID = "role_id",
                        role = "role",
                        memberID = "null",
                        false
                    )
                )

                // 管轄店舗ごとのデータを追加
                data.forEach { info ->
                    val shopData = MyPageShop(
                        companyKey = key,
                        userID = uid,
                        shopID = info.fsShopId,
                        name = info.name,
                        managementCode = info.managementCode ?: "",
                        roleID = "role_id",
                        role = "role",
                        memberID = "null",
                        false
                    )
                    // A null managementCode is stored as an empty shop code; the role and memberID
                    // fields are fixed placeholder strings for every entry.
                    shopDataList.add(shopData)
                }
        }
        return shopDataList
    }

    /**
     * Turns a token such as "abc" into "Bearer abc" for the authorization argument.
     */
    internal fun String.toBearer(): String {
        return "Bearer $this"
    }

    companion object {
        /**
         * Server, client, network and TLS exception classes passed to wd on each failure.
         */
        @Suppress("UNCHECKED_CAST")
        private val IGNORE_EXCEPTIONS = arrayOf<Class<out Exception?>>(
            ServerException::class.java,
            ClientException::class.java,
            UnknownHostException::class.java,
            SocketTimeoutException::class.java,
            ConnectException::class.java,
            SSLException::class.java,
            SocketException::class.java,
            SSLHandshakeException::class.java,
            SSLProtocolException::class.java,
        )
    }

}
