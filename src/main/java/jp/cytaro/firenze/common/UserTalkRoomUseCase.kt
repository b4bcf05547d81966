/*
 * Turns the signed-in user's auth info into talk-room data for screens: group and one-to-one room
 * lists, one group room, whether the user may create rooms, a default shop for a new room, and the
 * arguments for opening a room. The LiveData methods all start from the auth-info LiveData and use
 * switchMap, so signing in or out swaps the repository streams underneath. The suspend methods
 * read the current auth info once and return null as soon as it or a needed record is missing. The
 * rule for who may create rooms appears twice, once as a stream and once in the shop lookup.
 */
package jp.cytaro.firenze.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import jp.cytaro.firenze.entities.AuthInfo
import jp.cytaro.firenze.entities.HighlightElement
import jp.cytaro.firenze.entities.TalkRoomMemberRole
import jp.cytaro.firenze.entities.UserTalkRoom
import jp.cytaro.firenze.entities.toUserTalkRoomProfile
import jp.cytaro.firenze.my_page.MyPageShop
import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.CompanyRepository
import jp.cytaro.firenze.repository.ConfigRepository
import jp.cytaro.firenze.repository.MemberRepositoryContract
import jp.cytaro.firenze.repository.OneToOneTalkRoomRepositoryContract
import jp.cytaro.firenze.repository.ShopRepositoryContract
import jp.cytaro.firenze.repository.TalkRoomRepositoryContract
import jp.cytaro.firenze.shift.repository.help.HelpRecruitmentRepository
import jp.cytaro.firenze.talk.talk_room.TalkRoomArgument
import jp.cytaro.firenze.talk.talk_room.TalkRoomType
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlin.coroutines.CoroutineContext

class UserTalkRoomUseCase(
    private val authRepository: AuthRepository,
    private val companyRepository: CompanyRepository,
    private val shopRepository: ShopRepositoryContract,
    private val helpRecruitmentRepository: HelpRecruitmentRepository,
    private val memberRepository: MemberRepositoryContract,
    private val talkRoomRepository: TalkRoomRepositoryContract,
    private val oneToOneTalkRoomRepository: OneToOneTalkRoomRepositoryContract,
    private val configRepository: ConfigRepository
) {

    /**
     * Signed out, the switchMap gets a MutableLiveData that never gets a value, so observers see
     * nothing rather than an empty list.
     */
    fun getGroupUserTalkRoomList(): LiveData<List<UserTalkRoom>> {
        return authRepository.getAuthInfoLiveData().switchMap { authInfo: AuthInfo? ->
            authInfo?.let { talkRoomRepository.getUserTalkRoomListLiveData(it) } ?: MutableLiveData()
        }
    }

    fun getGroupUserTalkRoom(
        talkRoomID: String,
        forceUpdateLogo: Boolean,
        coroutineContext: CoroutineContext
    ): LiveData<UserTalkRoom?> {
        // A new liveData block is built each time the room list changes, so a forced logo fetch
        // runs again on every list update.
        return getGroupUserTalkRoomList().switchMap { userTalkRoomList ->
            liveData(coroutineContext) {
                // An unknown ID emits null, so callers can tell the room is gone from the list.
                val userTalkRoom = userTalkRoomList.firstOrNull { it.id == talkRoomID }
                if (userTalkRoom == null) {
                    emit(userTalkRoom)
                    return@liveData
                }
                if (forceUpdateLogo) {
                    // If the auth info is null by the time this runs, nothing is emitted at all,
                    // not even the cached room.
                    authRepository.getAuthInfo()?.let {
                        val logo = talkRoomRepository.getLogo(it, talkRoomID)
                        emit(userTalkRoom.copy(logoURL = logo))
                    }
                } else {
                    emit(userTalkRoom)
                }
            }
        }
    }

    fun hasTalkRoomCreatePermission(): LiveData<Boolean> {
        return authRepository.getAuthInfoLiveData().switchMap { authInfo: AuthInfo? ->
            authInfo ?: return@switchMap MutableLiveData()
            // distinctUntilChanged on both inputs stops an unchanged company or member list from
            // re-running the check.
            val companyFlow = companyRepository.getCompany(authInfo).asFlow()
                .distinctUntilChanged()
            // combine emits only after both the member list and the company have emitted once,
            // then again whenever either changes.
            memberRepository.getByUserIDLiveData(authInfo).asFlow()
                .distinctUntilChanged()
                .combine(companyFlow) { list, company ->
                    // With member status enabled only shop managers may create rooms, otherwise anyone but staff
                    if (company.memberStatusEnabled == true) {
                        // For example, with member status enabled, memberships with statuses staff
                        // and shopManager give true. A null memberStatusEnabled is treated like
                        // false and falls to the role rule.
                        list.any { it.status == "shopManager" }
                    } else {
                        list.any { it.roleID != "staff" }
                    }
                }
                .distinctUntilChanged()
                .asLiveData()
        }
    }

    fun getOneToOneUserTalkRoomList(): LiveData<List<UserTalkRoom>> {
        // Signed out, the auth info is null and no list follows.
        return authRepository.getAuthInfoLiveData().switchMap { authInfo: AuthInfo? ->
            authInfo ?: return@switchMap MutableLiveData()
            // When the one-to-one service is not valid for the company, an empty list is emitted,
            // unlike the signed-out case, which emits nothing.
            companyRepository.getCompany(authInfo).switchMap { company ->
                if (company.isValidService("oneToOneTalk")) {
                    oneToOneTalkRoomRepository.getUserTalkRoomListLiveData(authInfo)
                } else {
                    liveData {
                        emit(emptyList())
                    }
                }
            }
        }
    }

    /**
     * Picks a shop where the user may create rooms, by the same rule as
     * hasTalkRoomCreatePermission. For example, with permitted shops A and B and active shop B, B
     * is returned. With active shop C, the company's shops A and B are sorted by name and the
     * first one's ID is returned.
     */
    suspend fun getInitialShopIDOnTalkRoomCreation(): String? {
        val authInfo = authRepository.getAuthInfo() ?: return null
        val company = companyRepository.get(authInfo.companyKey)
        // A missing company counts as status disabled, so the role rule applies.
        val isStatusEnabled = company?.memberStatusEnabled == true
        val memberList = memberRepository.getByUserID(authInfo) ?: return null
        val shopIDList = memberList.filter {
            if (isStatusEnabled) {
                it.status == "shopManager"
            } else {
                it.roleID != "staff"
            }
        }.mapNotNull {
            it.shopID
        }
        // A user with no permitted shop gets null, as does one whose member list is null.
        if (shopIDList.isEmpty()) {
            return null
        }
        val activeShop = configRepository.getActiveShop(authInfo)
        val activeShopID = activeShop?.shopID
        if (shopIDList.contains(activeShopID)) {
            return activeShopID
        }
        return shopRepository.getAll(authInfo.companyKey)
            .filter {
                shopIDList.contains(it.documentId)
            }
            .sortedBy { it.name }
            .getOrNull(0)?.documentId
    }

    /**
     * Returns null if the auth info, company, room member or member role is missing, so a caller
     * cannot open a room for a user who is not a member.
     */
    suspend fun getTalkRoomArgument(
        userTalkRoom: UserTalkRoom,
        talkMessageID: String?,
        highlightElementList: List<HighlightElement>?
    ): TalkRoomArgument? {
        val talkRoomID = userTalkRoom.id
        val authInfo = authRepository.getAuthInfo() ?: return null
        val companyKey = authInfo.companyKey
        val company = companyRepository.get(companyKey) ?: return null
        val talkRoomMember = talkRoomRepository.getTalkRoomMember(authInfo, talkRoomID) ?: return null
        val talkRoomMemberRole = talkRoomMember.talkRoomMemberRole ?: return null
        val userTalkRoomProfile = authInfo.toUserTalkRoomProfile(TalkRoomType.TRT_GROUP, talkRoomID)
        var shopName: String? = null
        // The shop name is looked up only for help rooms that carry a recruitment shop ID and
        // stays null otherwise.
        userTalkRoom.helpTalkRoomInfo?.recruitmentShopId?.let {
            shopName = shopRepository.get(companyKey, it)?.name
        }
        return TalkRoomArgument(
            userTalkRoomProfile,
            shopName,
            talkMessageID,
            highlightElementList,
            userTalkRoom.name,
            talkRoomMemberRole == TalkRoomMemberRole.OWNER,
            userTalkRoom.helpTalkRoomInfo,
            company.memberStatusEnabled ?: false
        )
    }

    /**
     * The argument of a one-to-one room: it has no owner, shop or help recruitment.
     */
    suspend fun getOneToOneTalkRoomArgument(userTalkRoom: UserTalkRoom): TalkRoomArgument? {
        val authInfo = authRepository.getAuthInfo() ?: return null
        val company = companyRepository.get(authInfo.companyKey) ?: return null
        // Arguments follow the same order as the group call above: no shop name, message ID or
        // highlights, not owner, and no help info.
        return TalkRoomArgument(
            authInfo.toUserTalkRoomProfile(TalkRoomType.TRT_ONE_TO_ONE, userTalkRoom.id),
            null, null, null, userTalkRoom.name, false, null,
            company.memberStatusEnabled ?: false
        )
    }

    /**
     * Loads the group room by ID and then builds its argument with the overload above, so the same
     * null rules apply plus a null for an unknown room.
     */
    suspend fun getTalkRoomArgument(
        talkRoomID: String,
        talkMessageID: String?,
        highlightElementList: List<HighlightElement>?
    ): TalkRoomArgument? {
        val authInfo = authRepository.getAuthInfo() ?: return null
        val userTalkRoom = talkRoomRepository.getUserTalkRoom(authInfo, talkRoomID) ?: return null
        return getTalkRoomArgument(userTalkRoom, talkMessageID, highlightElementList)
    }

    fun isOneToOneTalkRoomValid(): LiveData<Boolean> {
        // Signed out, the lambda yields null, so the result gets no value while the user is signed
        // out.
        return authRepository.getAuthInfoLiveData().switchMap { authInfo: AuthInfo? ->
            authInfo?.let {
                companyRepository.getCompany(it).map { company ->
                    company.isValidService("oneToOneTalk")
                }
            }
        }
    }

    /**
     * null when signed out.
     */
    suspend fun getActiveShop(): MyPageShop? {
        val authInfo = authRepository.getAuthInfo() ?: return null
        return configRepository.getActiveShop(authInfo)
    }

}
