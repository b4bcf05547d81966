/*
 * Narrows the candidate list when adding members to an existing talk room. initialize must run
 * before filter. It loads the room for the signed-in user and keeps the IDs of the room's
 * permissions whose value is true. filter removes excluded user IDs. If the permission set was
 * loaded, filter also keeps only members whose relevant status is enabled and whose status ID is
 * in that set.
 */
package jp.cytaro.firenze.talk.add_talk_room

import jp.cytaro.firenze.entities.UserTalkRoom
import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.CompanyRepository
import jp.cytaro.firenze.repository.MemberRepositoryContract
import jp.cytaro.firenze.repository.ShopRepositoryContract
import jp.cytaro.firenze.repository.TalkRoomRepositoryContract

class TalkMemberAddUseCase(
    excludeUserIDList: List<String>,
    private val talkRoomID: String,
    authRepository: AuthRepository,
    companyRepository: CompanyRepository,
    shopRepository: ShopRepositoryContract,
    talkRoomRepository: TalkRoomRepositoryContract,
    memberRepository: MemberRepositoryContract
) : BaseTalkMemberSelectUseCase(authRepository, companyRepository, shopRepository, talkRoomRepository, memberRepository) {

    private var talkRoom: UserTalkRoom? = null
    private var talkRoomPermissionSet: Set<String>? = null
    /**
     * Held as a set so each contains check during filtering is a hash lookup rather than a list
     * scan.
     */
    private val excludeUserIDSet: Set<String> = excludeUserIDList.toSet()

    override suspend fun initialize() {
        val authInfo = authRepository.getAuthInfo() ?: return
        // If there is no auth info or no room, talkRoomPermissionSet stays null and filter skips
        // the permission step entirely.
        talkRoom = talkRoomRepository.getUserTalkRoom(authInfo, talkRoomID) ?: return
        // Example: permissions {"a" to true, "b" to false} give the set {"a"}.
        talkRoomPermissionSet = talkRoom?.permissions?.filterValues { it }?.keys
    }

    override fun filter(source: List<AddTalkRoomModel>): List<AddTalkRoomModel> {
        var list = source
        // An empty exclude set skips only the exclude step; the permission filter still runs.
        if (excludeUserIDSet.isNotEmpty()) {
            list = list.filter { !excludeUserIDSet.contains(it.id) }
        }

        talkRoomPermissionSet?.also { set ->
            list = list.filter {
                val id = talkRoom?.shopID
                // A room without a shop uses the member's representative status; otherwise the
                // status recorded for the room's shop is used.
                val representativeStatus =
                    if (id == null) it.representativeStatus else it.shopIDToStatus[id]
                // A member with no status for that shop is dropped.
                representativeStatus != null && representativeStatus.enabled && set.contains(
                    representativeStatus.id
                )
            }
        }
        return list
    }
}
