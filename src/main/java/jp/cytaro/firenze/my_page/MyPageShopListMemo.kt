/*
 * Builds the signed-in user's list of shop memberships and exposes it as either a LiveData or a
 * Flow. Each entry joins a member record with its shop and role. Both paths start from the current
 * auth info and look up the user's member records. They then fetch the shops those members point
 * at and all roles of the company, keeping only members whose shop and role were both found. The
 * LiveData path is built once and cached under a lock, while the Flow path is rebuilt on each call
 * and leaves its result unsorted.
 */
package jp.cytaro.firenze.my_page

import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import jp.cytaro.firenze.entities.AuthInfo
import jp.cytaro.firenze.entities.Role
import jp.cytaro.firenze.entities.Shop
import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.MemberRepositoryContract
import jp.cytaro.firenze.repository.RoleRepository
import jp.cytaro.firenze.repository.ShopRepositoryContract
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

class MyPageShopListMemo(
    private val authRepository: AuthRepository,
    val memberRepository: MemberRepositoryContract,
    val shopRepository: ShopRepositoryContract,
    val roleRepository: RoleRepository
) {
    /**
     * Cached result of getImpl. It stays null until the first getMyPageShopListLiveData call and
     * is never reset, because the cached LiveData follows auth changes itself.
     */
    private var myPageShopListLiveData: LiveData<List<MyPageShop>>? = null

    @Synchronized
    fun getMyPageShopListLiveData(
        c: CoroutineContext = GlobalScope.coroutineContext + Dispatchers.IO
    ) : LiveData<List<MyPageShop>> {
        // Only the first caller's context is used. Later calls get the cached LiveData, and their
        // c is ignored.
        return myPageShopListLiveData ?: getImpl(c).also { myPageShopListLiveData = it }
    }

    fun getMyPageShopListFlow() : Flow<List<MyPageShop>> {
        // Null auth info is skipped, and flatMapLatest cancels the previous user's pipeline when a
        // new auth value arrives.
        return authRepository.getAuthInfoFlow().filterNotNull().flatMapLatest { authInfo ->
            val memberFlow = memberRepository.getByUserID(authInfo) ?:
                return@flatMapLatest flowOf(emptyList())
            // combine emits only after both the shop and role flows have emitted once, then again
            // whenever either one changes.
            combine(
                shopRepository.getShopListFlow(authInfo, memberFlow.mapNotNull { it.shopID }),
                roleRepository.getAllFlow(authInfo.companyKey)
            ) { shopList, roleList ->
                memberFlow.mapNotNull { member ->
                    val shop = shopList.orEmpty().find { it.documentId == member.shopID }
                    // A member whose shop or role is missing from these lists yields null and is
                    // dropped by mapNotNull.
                    val role = roleList.find { it.documentId == member.roleID }
                    if (shop != null && role != null) {
                        MyPageShop(
                            authInfo.companyKey,
                            authInfo.authUID,
                            shop.documentId,
                            shop.name,
                            shop.managementCode,
                            role.documentId,
                            role.name!!,
                            member.documentId,
                            shop.isHq
                        )
                    } else {
                        null
                    }
                }
            }
        }
    }

    private fun getImpl(
        c: CoroutineContext
    ) : LiveData<List<MyPageShop>> {
        // Each new auth value replaces the whole member, shop and role pipeline built for the
        // previous value.
        return authRepository.getAuthInfoLiveData().switchMap { authInfo: AuthInfo? ->
            // Signed out there is no list to follow.
            authInfo ?: return@switchMap null
            val companyKey = authInfo.companyKey
            val authUID = authInfo.authUID
            val memberLiveData = memberRepository.getByUserIDLiveData(authInfo)

            // Shops are refetched only when the member list really changes. The result is keyed by
            // documentId, and with duplicate IDs toMap keeps the last shop.
            val shopLiveData : LiveData<Map<String, Shop>> =
                memberLiveData.distinctUntilChanged().switchMap { memberList ->
                    val shopIDList = memberList.mapNotNull {
                        it.shopID
                    }

                    shopRepository.getShopList(authInfo, shopIDList).distinctUntilChanged().map {
                        it.map { shop ->
                            Pair(shop.documentId, shop)
                        }.toMap()
                    }
                }

            // Roles are keyed by documentId in the same way, so a member's roleID becomes a direct
            // map lookup.
            val roleLiveData : LiveData<Map<String, Role>> =
                roleRepository.getAllLiveData(companyKey).map {
                    it.map { role ->
                        Pair(role.documentId, role)
                    }.toMap()
                }

            // Both maps are deduplicated again, so an identical re-emission does not rebuild the
            // list.
            val shopFlow : Flow<Map<String, Shop>> =
                shopLiveData.asFlow().distinctUntilChanged()
            val roleFlow : Flow<Map<String, Role>> =
                roleLiveData.asFlow().distinctUntilChanged()

            // combine waits for a member list and a shop/role pair before its first emission. For
            // example, members A (shop s1, role r1) and B (shop s2, role r2), with maps {s1} and
            // {r1, r2}, give one entry, for A.
            combine(
                memberLiveData.asFlow(),
                shopFlow.combine(roleFlow) { shopMap, roleMap ->
                    Pair(shopMap, roleMap)
                }.distinctUntilChanged()
            ) { memberList, pair ->
                val (shopMap, roleMap) = pair

                val ret = memberList.mapNotNull { member ->
                    val shopID = member.shopID
                    val roleID = member.roleID
                    // Members lacking either ID cannot be joined and are left out.
                    if (shopID == null || roleID == null) {
                        return@mapNotNull null
                    }

                    val shop = shopMap[shopID]
                    val role = roleMap[roleID]
                    if (shop == null || role == null) {
                        return@mapNotNull null
                    }

                    MyPageShop(
                        companyKey,
                        authUID,
                        shopID,
                        shop.name,
                        shop.managementCode,
                        roleID,
                        role.name!!,
                        member.documentId,
                        shop.isHq
                    )
                }.sortedBy {
                    // The list is ordered by MyPageShop's name, not by the order of the member
                    // list.
                    it.name
                }

                // The join runs on c, and asLiveData collects it on c once the LiveData becomes
                // active.
                ret
            }.flowOn(c).asLiveData(c)
        }
    }
}
