/*
 * Builds the shop list for each signed-in user by combining the selectable shops with the active
 * shop stored in local config. Each emission picks the matching active entry, falls back to the
 * first shop, and writes that choice back when it differs. A change of auth info restarts
 * everything for the new user, and identical consecutive results are dropped.
 */
package jp.cytaro.firenze.home.usecase

import jp.cytaro.firenze.entities.AuthInfo
import jp.cytaro.firenze.home.model.ShopList
import jp.cytaro.firenze.my_page.MyPageShop
import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.AuthorityRepositoryContract
import jp.cytaro.firenze.repository.ConfigRepository
import jp.cytaro.firenze.repository.MemberRepositoryContract
import jp.cytaro.firenze.repository.RoleRepository
import jp.cytaro.firenze.repository.ShopRepositoryContract
import androidx.lifecycle.asFlow
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onEach

/**
 * Builds the home screen's shop list and active shop.
 *
 * The shops are those the user is a member of (Firestore `members`, `shops` and `roles`). A user
 * with no member document, such as a supervisor, gets the jurisdiction shops of the authority API
 * instead. The active shop is the one stored in local_config.db; when none is stored, or the
 * stored one is no longer in the list, the first shop becomes active and is stored.
 */
class GetShopListUseCase(
    private val configRepository: ConfigRepository,
    private val authRepository: AuthRepository,
    private val authorityRepository: AuthorityRepositoryContract,
    private val shopRepository: ShopRepositoryContract,
    private val memberRepository: MemberRepositoryContract,
    private val roleRepository: RoleRepository
) {

    companion object {
        /**
         * Shop ID of the "all shops" entry the authority list starts with; it is not a real shop.
         */
        private const val ALL_SHOP_ID = "all"
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    fun execute(): Flow<ShopList> {
        return authRepository.getAuthInfoFlow()
            .filterNotNull()
            .flatMapLatest { authInfo ->
                combine(
                    shopListFlow(authInfo),
                    configRepository.getActiveShopLiveData(authInfo).asFlow()
                ) { shops, activeShop ->
                    if (shops.isEmpty()) {
                        ShopList.NotBelongToShop
                    } else {
                        // A match needs both shop ID and member ID, because two memberships in one
                        // shop give two entries. For example, stored (shopA, member2) against the
                        // list [(shopA, member1), (shopB, member3)] finds no match, so (shopA,
                        // member1) becomes active.
                        val active = shops.firstOrNull {
                            it.shopID == activeShop?.shopID && it.memberID == activeShop.memberID
                        } ?: shops.first()
                        ShopList.BelongToShop(shops, active)
                    }
                }.onEach { shopList ->
                    // Store the fallback choice, so the side menu and other screens see the same
                    // active shop.
                    if (shopList is ShopList.BelongToShop &&
                        configRepository.getActiveShop(authInfo) != shopList.activeShop
                    ) {
                        // The write happens only when the stored value differs, so a stable choice
                        // is stored once rather than on every emission.
                        configRepository.upsertActiveShop(shopList.activeShop)
                    }
                }
            }
            .distinctUntilChanged()
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun shopListFlow(authInfo: AuthInfo): Flow<List<MyPageShop>> = flow {
        // A failed member lookup is treated like having no memberships, which sends the user to
        // the authority list.
        val members = runCatching { memberRepository.getByUserID(authInfo) }.getOrNull().orEmpty()
        if (members.isEmpty()) {
            val authorityShops = runCatching {
                // Only the first authority list is taken, so later changes to it are not followed;
                // a failure gives an empty list.
                authorityRepository.getAuthorityShopListFlow().first()
            }.getOrNull().orEmpty()
            // Dropping the "all shops" entry leaves real shops only; if that was the only entry,
            // the result is empty and the user counts as belonging to no shop.
            emit(authorityShops.filter { it.shopID != ALL_SHOP_ID })
            return@flow
        }
        val shopIDs = members.mapNotNull { it.shopID }
        val shops = combine(
            shopRepository.getShopListFlow(authInfo, shopIDs),
            roleRepository.getAllFlow(authInfo.companyKey)
        ) { shopList, roleList ->
            members.mapNotNull { member ->
                val shop = shopList.orEmpty().find { it.documentId == member.shopID }
                val role = roleList.find { it.documentId == member.roleID }
                // A member whose shop or role document is missing is left out rather than shown
                // with blanks.
                if (shop == null || role == null) {
                    null
                } else {
                    // A missing role name becomes an empty string. The list is then sorted by
                    // name, which decides the first entry and so the fallback active shop.
                    MyPageShop(
                        authInfo.companyKey,
                        authInfo.authUID,
                        shop.documentId,
                        shop.name,
                        shop.managementCode,
                        role.documentId,
                        role.name ?: "",
                        member.documentId,
                        shop.isHq
                    )
                }
            }.sortedBy { it.name }
        }
        // Each combined list is forwarded as it arrives, so shop or role edits reach the home
        // screen without a new call.
        emitAll(shops)
    }
}
