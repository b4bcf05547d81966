/*
 * Builds the candidate member lists for choosing talk-room members, either for one shop or across
 * every shop of the signed-in user's company, and looks up shop data for the same screen. Each
 * member-list call reads the auth info and company, fetches user members, drops disabled members
 * and those whose names lack the search word, and wraps the rest as AddTalkRoomModel. The
 * signed-in user is placed first and pre-checked. Subclasses supply initialize and the final
 * filter, which runs on every member list before it is returned.
 */
package jp.cytaro.firenze.talk.add_talk_room

import jp.cytaro.firenze.entities.Status
import jp.cytaro.firenze.entities.UserMembers
import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.CompanyRepository
import jp.cytaro.firenze.repository.MemberRepositoryContract
import jp.cytaro.firenze.repository.ShopRepositoryContract
import jp.cytaro.firenze.repository.TalkRoomRepositoryContract
import timber.log.Timber

/**
 * Holds no state besides the injected repositories, so each call re-reads auth, company and member
 * data.
 */
abstract class BaseTalkMemberSelectUseCase constructor(
    protected val authRepository: AuthRepository,
    val companyRepository: CompanyRepository,
    private val shopRepository: ShopRepositoryContract,
    protected val talkRoomRepository: TalkRoomRepositoryContract,
    private val memberRepository: MemberRepositoryContract
) {

    abstract suspend fun initialize()

    companion object {
        // Returned by getShopName when no shop ID is given.
        const val ALL_SHOPS = "全店舗"
    }

    /**
     * The filter runs after the self-first ordering is built, so subclasses see the signed-in user
     * at index 0 when present.
     */
    suspend fun getShopMembers(shopID: String?, word: String?): List<AddTalkRoomModel> {
        val source = getShopMembersImpl(shopID, word)

        return filter(source)
    }

    private suspend fun getShopMembersImpl(
        shopID: String?,
        word: String?
    ): List<AddTalkRoomModel> {

        val result = mutableListOf<AddTalkRoomModel>()  // 結果を格納するためのリスト

        // Missing auth info or company yields an empty list, which still passes through filter.
        val authInfo = authRepository.getAuthInfo() ?: return result
        val companyKey = authInfo.companyKey
        val authUid = authInfo.authUID

        val company = companyRepository.get(companyKey) ?: return result

        // A null flag counts as disabled, leaving shopIDToStatus empty for every member.
        val memberStatusEnabled = company.memberStatusEnabled ?: false
        val memberStatusMap = company.memberStatuses

        val allMembers = memberRepository.getUserMembers(companyKey, shopID)

        // Members whose userEnabled is false, or whose names lack the search word, are dropped
        // before any shop check.
        val validMembers = allMembers.filter { it.userEnabled && it.matches(word) }

        // Even after the repository query, a member is kept only if shopID is one of its shops
        // whose memberEnabled value is true. With a null shopID no key can match, so the list
        // comes back empty.
        for (member in validMembers) {
            val targetID = member.documentID
            // 自身が所属する全店舗のmemberEnabledがtrueのみフィルタリング
            val enabledShopIDToEnabledFlag = member.shopIDToMemberEnabled.filterValues { it }

            // 自身が所属する店舗IDリスト
            val shopIDs = enabledShopIDToEnabledFlag.keys.toList()

            // 現在見ている店舗IDが自身のshopIDsに含まれているかどうか
            if (!shopIDs.contains(shopID)) continue

            // 現在見ている店舗に対し招待されたmemberの状況 ※statusEnabledが発効されている場合のみ設定
            val shopIDToStatus = if (memberStatusEnabled && memberStatusMap != null) {
                // Statuses are narrowed to the member's enabled shops, so a status for a disabled
                // shop is dropped.
                val enabledStatusMap = member.getShopIDToStatus(memberStatusMap)
                // 自身が所属する有効な全店舗のstatusMap
                val shopIDToStatus = enabledStatusMap.filterKeys { shopIDs.contains(it) }
                shopIDToStatus
            } else {
                mapOf()
            }

            // 自身のdocumentIDが一致するデータをリストの一番上に
            val sort = if (targetID == authUid) 0 else result.size

            // documentID!! throws if a member has no document ID.
            val wrapped = AddTalkRoomModel(
                id = targetID!!,
                displayName = member.displayName ?: "",
                lastName = member.lastName,
                firstName = member.firstName,
                thumbnailURL = member.thumbnailURL,
                checked = targetID == authUid,
                myself = targetID == authUid,
                shopIDToStatus = shopIDToStatus,
                shopIDList = shopIDs,
            )

            // The signed-in user goes to index 0 and others are appended. For example, after A and
            // B are added, self is inserted to give [self, A, B], and a later C lands at index 3.
            result.add(sort, wrapped)
        }

        return result
    }

    suspend fun getShopMembersAll(word: String? = null): List<AddTalkRoomModel> {
        val result = getShopMembersAllImpl(word)

        // Checking for a planted tree skips building the string form of the whole list when
        // nothing would log it.
        if (Timber.treeCount() > 0) {
            Timber.d("getShopMembersAll: $result")
        }

        return filter(result)
    }

    private suspend fun getShopMembersAllImpl(word: String?):
            List<AddTalkRoomModel> {
        val result = mutableListOf<AddTalkRoomModel>()

        // A null shop ID asks the repository for members of every shop.
        val ids = authRepository.authUIDAndCompanyKey() ?: return result
        val authUID = ids.first
        val companyKey = ids.second
        val company = companyRepository.get(companyKey) ?: return result

        val allMembers = memberRepository.getUserMembers(companyKey, null)

        val validMembers = allMembers.filter { it.userEnabled && it.matches(word) }

        for (member in validMembers) {
            // 自身が所属する全店舗のmemberEnabledがtrueのみフィルタリング
            val enabledShops = mutableListOf<String>()
            val shopMemberStatuses = mutableMapOf<String, Status>()

            // Each shop entry is a map; the "id" cast throws if that value is missing or not a
            // String.
            for (map in member.shops) {

                // Only an exact true enables the shop, so a missing or null memberEnabled leaves
                // it out of shopIDList.
                if (map["memberEnabled"] == true) enabledShops += map["id"] as String

                // Unlike the single-shop path, a status is recorded for any entry with a
                // memberStatus key, even when that shop's memberEnabled is not true. Keys not
                // found in the company's status map are skipped.
                if (company.memberStatusEnabled == true && map.containsKey("memberStatus")) {
                    val statusKey = map["memberStatus"] as String?
                    val status = statusKey?.let { company.memberStatuses?.get(it) }
                    if (status != null) {
                        shopMemberStatuses += map["id"] as String to status
                    }
                }
            }

            val sort = if (member.documentID == authUID) 0 else result.size

            val wrapped = AddTalkRoomModel(
                id = member.documentID!!,
                displayName = member.displayName ?: "",
                lastName = member.lastName,
                firstName = member.firstName,
                thumbnailURL = member.thumbnailURL,
                checked = member.documentID == authUID,
                myself = member.documentID == authUID,
                shopIDList = enabledShops.toList(),
                shopIDToStatus = shopMemberStatuses,
            )

            result.add(sort, wrapped)
        }

        return result
    }

    /**
     * An empty or null word matches every member; otherwise one of the names must contain it.
     */
    private fun UserMembers.matches(word: String?): Boolean = word.isNullOrEmpty() ||
        listOf(displayName, lastName, firstName, lastNameKana, firstNameKana).any { it.contains(word) }

    /**
     * 取得したメンバー一覧を絞り込む。
     *
     * [source] 対象リスト
     */
    protected abstract fun filter(source: List<AddTalkRoomModel>): List<AddTalkRoomModel>

    /**
     * Keys each ShopModel by its document ID, so a repeated ID keeps the last shop. A missing
     * company key gives an empty map.
     */
    suspend fun getShopIDToShopModel(): Map<String, ShopModel> {

        val companyKey = authRepository.companyKey() ?: return mapOf()

        val result = mutableMapOf<String, ShopModel>()

        shopRepository.getAll(companyKey).forEach {
            result[it.documentId] = ShopModel(
                id = it.documentId,
                name = it.name,
                managementCode = it.managementCode,
                address = it.address,
                area = it.area,
                division = it.division,
                brand = it.brand
            )
        }

        return result.toMap()
    }

    /**
     * True only when shopMode is exactly "tenant". A missing company key or company gives false.
     */
    suspend fun isShopModeTenant(): Boolean {
        val companyKey = authRepository.companyKey() ?: return false

        val company = companyRepository.get(companyKey) ?: return false

        return company.shopMode == "tenant"
    }

    suspend fun getShopName(shopID: String?): String {

        // A null shop ID gives the ALL_SHOPS label, while a missing company key or shop gives an
        // empty string.
        if (shopID == null) return ALL_SHOPS
        val companyKey = authRepository.companyKey() ?: return ""
        return shopRepository.get(companyKey, shopID)?.name ?: ""
    }
}
