/*
 * Builds notification history list items and works out which shop ID the logged-in user is acting
 * for. Each fetched NotificationHistory is paired with a shop name and a member ID, both looked up
 * from its shopID. The list and shop ID methods return null when no auth info is available.
 */
package jp.cytaro.firenze.notice.list

import jp.cytaro.firenze.common.getUserFullName
import jp.cytaro.firenze.entities.AuthInfo
import jp.cytaro.firenze.openapi.shift.models.NotificationHistory
import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.ConfigRepositoryContract
import jp.cytaro.firenze.repository.GetMode
import jp.cytaro.firenze.repository.MemberRepositoryContract
import jp.cytaro.firenze.repository.NotificationHistoryRepositoryContract
import jp.cytaro.firenze.repository.ShopRepositoryContract
import jp.cytaro.firenze.repository.UserRepositoryContract

class NotificationHistoryListUseCase(
    private val authRepository: AuthRepository,
    private val shopRepository: ShopRepositoryContract,
    private val memberRepository: MemberRepositoryContract,
    private val pushNoticeRepository: NotificationHistoryRepositoryContract,
    private val userRepository: UserRepositoryContract,
    private val configRepository: ConfigRepositoryContract,
) {

    /**
     * Returns null when there is no auth info or when the repository returns null; otherwise each
     * history is enriched in turn, one shop lookup and one member lookup per item.
     */
    suspend fun getNotificationHistories(): List<NotificationHistoryModel>? {
        val auth = authRepository.getAuthInfo() ?: return null
        return pushNoticeRepository.getNotificationHistories()?.map { parseModel(auth, it) }
    }

    suspend fun getUserFullName(): String {
        return getUserFullName(authRepository, userRepository)
    }

    suspend fun getLoggedInFsShopID(): String? {
        val authInfo = authRepository.getAuthInfo() ?: return null
        val config = configRepository.getActiveShop(authInfo)
        // The active shop from config wins; otherwise this falls back to the first member record
        // for the user, or null if there is none.
        return config?.shopID ?: memberRepository.getByUserID(authInfo, GetMode.FRESH_CACHE_THEN_SERVER)?.firstOrNull()?.shopID
    }

    private suspend fun parseModel(auth: AuthInfo, notificationHistory: NotificationHistory): NotificationHistoryModel {
        var shopName: String? = null
        var memberID: String? = null
        val shopIDString = notificationHistory.data?.get("shopID") as? String
        // A shopID that is missing, empty or not a String gives a model with null member ID and
        // shop name, and both lookups are skipped.
        if (shopIDString.isNullOrEmpty()) return NotificationHistoryModel(notificationHistory, memberID, shopName)
        val shop = shopRepository.get(auth.companyKey, shopIDString)
        // Picks the user's member record whose shopID matches, so the member ID is null if the
        // user has none in that shop.
        val member = memberRepository.getByUserID(
            auth,
            GetMode.FRESH_CACHE_THEN_SERVER)?.firstOrNull { it.shopID == shopIDString
        }
        return NotificationHistoryModel(notificationHistory, member?.documentId, shop?.name)
    }
}
