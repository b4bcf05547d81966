/*
 * Builds the shop list for the vacancy shop filter: every shop of the signed-in user's company,
 * with shops the user is a member of listed first and the rest by name. Each shop is marked
 * selected when its documentId appears in a stored comma-separated filter string. The Flow version
 * re-emits on auth and filter changes, while the suspend version reads once. updateFilter writes
 * the selection back in the same comma-joined form, and enableAllShopAtOnce performs a one-time
 * select-all that is guarded by a stored flag.
 */
package jp.cytaro.firenze.shift.feature.vacancy.filter

import androidx.lifecycle.asFlow
import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.ConfigRepositoryContract
import jp.cytaro.firenze.repository.GetMode
import jp.cytaro.firenze.repository.MemberRepositoryContract
import jp.cytaro.firenze.repository.ShopRepositoryContract
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class ShopFilterUseCase(
    private val authRepository: AuthRepository,
    private val shopRepository: ShopRepositoryContract,
    private val memberRepository: MemberRepositoryContract,
    private val configRepository: ConfigRepositoryContract
) {

    /**
     * Emits a new list whenever the help shop filter flow emits for the current non-null auth
     * info; shops are loaded once per auth emission, while memberships are reloaded on every
     * filter emission.
     */
    fun getAllShopFlow(): Flow<List<ShopFilterModel>> {
        return authRepository
            .getAuthInfoLiveData(Dispatchers.IO)
            .asFlow()
            // Signed out, the auth info is null and there are no shops to list.
            .filterNotNull()
            .flatMapLatest {
                // flatMapLatest cancels the inner flow of an earlier auth emission, so only results
                // for the current auth arrive.
                authInfo ->
                withContext(Dispatchers.IO) {
                    // Shared by every emission of the inner flow; sortedWith returns a new list,
                    // so this copy is never reordered.
                    val allShops = shopRepository.getAll(companyKey = authInfo.companyKey).toMutableList()
                    configRepository.getHelpShopFiltersFlow(authInfo)
                        .map {
                            // Splitting an empty string yields one empty id, which matches no
                            // shop, so an empty filter selects nothing; so does a missing filter.
                            val filterShopIds = it?.shopIDs?.split(",") ?: listOf()
                            val members = memberRepository.getByUserID(
                                companyKey = authInfo.companyKey,
                                userID = authInfo.authUID,
                                GetMode.FRESH_CACHE_THEN_SERVER
                            )
                            // With no member records the set is empty, no shop counts as assigned,
                            // and the order falls back to names only.
                            val joinShopIDSet = members?.map { it.shopID }?.toSet() ?: setOf()
                            allShops.sortedWith { o1, o2 ->
                                // 表示順は1.所属シフトが上、2.アルファベット順（かな順）
                                val shop1AssignedToMe = joinShopIDSet.contains(o1.documentId)
                                val shop2AssignedToMe = joinShopIDSet.contains(o2.documentId)
                                // Example: assigned "B" against unassigned "A" gives -1, so "B"
                                // comes first; if both are assigned, String.compareTo orders them
                                // by UTF-16 code units, not by locale collation.
                                if (shop1AssignedToMe == shop2AssignedToMe) {
                                    o1.name.compareTo(o2.name)
                                } else {
                                    if (shop1AssignedToMe) {
                                        -1
                                    } else {
                                        1
                                    }
                                }
                            }.map { shop ->
                                ShopFilterModel(shop, filterShopIds.contains(shop.documentId))
                            }
                        }
                }
            }
    }

    /**
     * Reads the shift vacancy filter instead of the help shop filter and returns an empty list
     * when signed out.
     */
    suspend fun getAllShop(): List<ShopFilterModel> {
        val authInfo = authRepository.getAuthInfo() ?: return listOf()
        val allShops = shopRepository.getAll(companyKey = authInfo.companyKey).toMutableList()
        val filter = configRepository.getShiftVacancyShopFilters(authInfo)
        // A missing filter gives no ids; an empty string gives one empty id, which matches no
        // shop.
        val filterShopIds = filter?.shopIDs?.split(",") ?: listOf<String>()
        val uid = authInfo.authUID
        val companyKey = authInfo.companyKey
        val member = memberRepository.getByUserID(companyKey = companyKey, userID = uid, GetMode.FRESH_CACHE_THEN_SERVER)
        val joinShopIDSet = member?.map { it.shopID }?.toSet() ?: setOf<String>()
        return allShops.sortedWith { o1, o2 ->
            // 表示順は1.所属シフトが上、2.アルファベット順（かな順）
            val shop1AssignedToMe = joinShopIDSet.contains(o1.documentId)
            val shop2AssignedToMe = joinShopIDSet.contains(o2.documentId)
            if (shop1AssignedToMe == shop2AssignedToMe) {
                o1.name.compareTo(o2.name)
            } else {
                if (shop1AssignedToMe) {
                    -1
                } else {
                    1
                }
            }
        }.map { shop ->
            ShopFilterModel(shop, filterShopIds.contains(shop.documentId))
        }
    }

    /**
     * Nothing is written when signed out. Selected ids "a" and "c" are stored as "a,c", and no
     * selection stores "", which reads back as nothing selected.
     */
    suspend fun updateFilter(newlist: List<ShopFilterModel>) {
        val authInfo = authRepository.getAuthInfo()
        if (authInfo != null) {
            configRepository.upsertShiftVacancyShopFilters(
                authInfo,
                newlist.filter { it.selected }.joinToString(",") { it.shop.documentId })
        }
    }

    /**
     * Runs the select-all only while the stored flag is unset, so it takes effect at most once per
     * auth info.
     */
    suspend fun enableAllShopAtOnce() {
        val authInfo = authRepository.getAuthInfo()
        if (authInfo != null) {
            val hasAlreadyDone = configRepository.isFinishedUpdateAllShopFilter(authInfo)
            if (!hasAlreadyDone) {
                val newlist = getAllShop().map {
                    val x = it.copy(
                        selected = true
                    )
                    x
                }
                configRepository.upsertShiftVacancyShopFilters(
                    authInfo,
                    newlist.filter { it.selected }.joinToString(",") { it.shop.documentId })
                // The flag is set only after the upsert returns, so if the upsert throws, the next
                // call tries again.
                configRepository.setFinishedUpdateAllShopFilter(authInfo)
            }
        }
    }
}
