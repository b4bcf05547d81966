/*
 * Builds the member list shown for one talk room and handles two related room operations, all
 * keyed by the talkRoomID given at construction. getUserList reads auth info and the company, then
 * branches on memberStatusEnabled. With status on, each user's member records are resolved to a
 * status through the company's status map; with it off, status stays null. Both paths turn the
 * room's user-ID-to-owner map into users, dropping IDs the user repository can't resolve, and the
 * result is sorted with owners first. getTalkRoomShopID and removeTalkMember each read auth state
 * again on every call.
 */
package jp.cytaro.firenze.talk.talk_member_list

import jp.cytaro.firenze.entities.AuthInfo
import jp.cytaro.firenze.entities.Company
import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.CompanyRepository
import jp.cytaro.firenze.repository.MemberRepositoryContract
import jp.cytaro.firenze.repository.TalkRoomMemberRepository
import jp.cytaro.firenze.repository.TalkRoomRepositoryContract
import jp.cytaro.firenze.repository.UserRepositoryContract
import timber.log.Timber

class TalkMemberListUseCase(
    private val talkRoomID: String,
    private val authRepository: AuthRepository,
    private val companyRepository: CompanyRepository,
    private val userRepository: UserRepositoryContract,
    private val memberRepository: MemberRepositoryContract,
    private val talkRoomRepository: TalkRoomRepositoryContract,
    private val talkRoomMemberRepository: TalkRoomMemberRepository
) {

    suspend fun getUserList(): List<TalkMemberListModel> {
        val authInfo = authRepository.getAuthInfo()
        val company = authInfo?.companyKey?.let { companyRepository.get(it) }
        // Missing auth info, a null company key or an unknown company all give an empty list
        // rather than an error.
        if (authInfo == null || company == null) {
            return emptyList()
        }

        // A null memberStatusEnabled counts as disabled.
        val memberListModelList = if (company.memberStatusEnabled == true) {
            getTalkMemberListModelListWithStatus(authInfo, company)
        } else {
            // companyKey cannot be null here, since the company lookup above needed it.
            getTalkMemberListModelListWithoutStatus(authInfo.companyKey!!)
        }

        // アカウントオーナーを先頭にソート
        return memberListModelList.sortedWith { o1, o2 ->
            if (o1.id == o2.id) {
                0
            } else if (o1.isOwner == o2.isOwner) {
                // Names are "last first" strings compared as plain text; ties fall back to id so
                // the order is total, e.g. two non-owners both named "Sato A" come out in id
                // order.
                val compareName = o1.name.compareTo(o2.name)
                if (compareName != 0) {
                    compareName
                } else {
                    return@sortedWith o1.id.compareTo(o2.id)
                }
            } else if (o1.isOwner) {
                -1
            } else {
                1
            }
        }
    }

    private suspend fun getTalkMemberListModelListWithoutStatus(companyKey: String): List<TalkMemberListModel> {
        val userIDToIsOwner = talkRoomMemberRepository.getUserIDToIsOwner(companyKey, talkRoomID)
        when (userIDToIsOwner) {
            null -> {
                return emptyList()
            }

            else -> {
                // Users the repository can't find are dropped; a user with neither name part gets
                // the name " ".
                return userIDToIsOwner
                    .mapNotNull { userRepository.getByUserID(companyKey, it.key)?.to(it.value) }
                    .map {
                        val (user, isOwner) = it
                        TalkMemberListModel(
                            id = user.documentID!!,
                            name = "${user.lastName ?: ""} ${user.firstName ?: ""}",
                            displayName = user.displayName ?: "",
                            thumbnailURL = user.thumbnailURL,
                            isOwner = isOwner,
                            status = null
                        )
                    }
            }
        }
    }

    /**
     * トークルームの参加者を取得して、 TalkMemberListModelList に変換
     */
    private suspend fun getTalkMemberListModelListWithStatus(
        authInfo: AuthInfo,
        company: Company
    ): List<TalkMemberListModel> {
        // Without a status map every lookup below gives a null status.
        val statusMap = company.memberStatuses ?: mapOf()
        val companyKey = authInfo.companyKey
        val talkRoom = talkRoomRepository.getUserTalkRoom(authInfo, talkRoomID)
            ?: return emptyList()
        // Whether the room has a shop decides how each user's status is chosen below.
        val shopID = talkRoom.shopID
        val userIDToIsOwner =
            talkRoomMemberRepository.getUserIDToIsOwner(companyKey, talkRoomID) ?: return emptyList()
        val userList =
            userIDToIsOwner
                .mapNotNull { userRepository.getByUserID(companyKey, it.key)?.to(it.value) }

        // Unlike the path without status, a user with no member records at all is dropped from the
        // list.
        return userList.mapNotNull {
            val (user, isOwner) = it
            memberRepository.getByUserID(companyKey, user.documentID!!)?.let { memberList ->
                val status =
                    if (shopID == null) {
                        // With no shop, only records whose status is in the map count, and the
                        // lowest priority value wins; e.g. priorities 2 and 5 give the priority-2
                        // status.
                        memberList.mapNotNull { member -> statusMap[member.status] }
                            .minByOrNull { status -> status.priority }
                    } else {
                        // With a shop, only the first member record for that shop counts, so if
                        // its status isn't in the map the result is null even when a later record
                        // would match.
                        memberList
                            .filter { member -> member.shopID == shopID }
                            .map { member -> statusMap[member.status] }.firstOrNull()
                    }
                // The warning is built only when a Timber tree is planted.
                if (status == null && Timber.treeCount() > 0) {
                    Timber.w(
                        null as Throwable?,
                        "status = null. userID=${user.documentID}, memberIDList={${memberList.map { it.documentId }}"
                    )
                }
                TalkMemberListModel(
                    id = user.documentID!!,
                    name = "${user.lastName ?: ""} ${user.firstName ?: ""}",
                    displayName = user.displayName ?: "",
                    thumbnailURL = user.thumbnailURL,
                    isOwner = isOwner,
                    status = status
                )
            }
        }
    }

    /**
     * このトークルームに関連付けられた店舗IDを取得する
     */
    suspend fun getTalkRoomShopID(): Array<String?>? {
        val authInfo = authRepository.getAuthInfo() ?: return null
        val talkRoom = talkRoomRepository.getUserTalkRoom(authInfo, talkRoomID) ?: return null
        // A null result means no auth or no room; otherwise a one-element array whose element is
        // null when the room has no shop.
        return arrayOf(talkRoom.shopID)
    }

    /**
     * このトークルームから、 removeUserIDList の Member を削除する
     * @return 削除に成功したら true, 失敗したら false
     */
    suspend fun removeTalkMember(removeUserIDList: List<String>): Boolean {
        // Without a uid and company key the removal is reported as failed.
        val (uid, companyKey) = authRepository.authUIDAndCompanyKey() ?: return false
        // A null result from the repository is treated as failure.
        return talkRoomMemberRepository.removeTalkMember(
            companyKey,
            uid,
            talkRoomID,
            removeUserIDList
        ) == true
    }
}
