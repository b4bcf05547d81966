/*
 * Adds the chosen users to an existing talk room as ordinary members. It is the member-add variant
 * of the shared confirm use case. Its validation accepts every input. doTargetProcess turns each
 * user ID into a member-role entry and passes the list, the signed-in user's key and the company
 * key to the talk-room member repository. The result is false when auth keys are missing or the
 * repository reports failure.
 */
package jp.cytaro.firenze.talk.add_talk_room.confirm

import jp.cytaro.firenze.entities.TalkRoomMemberCore
import jp.cytaro.firenze.entities.TalkRoomMemberRole
import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.CompanyRepository
import jp.cytaro.firenze.repository.ConfigRepository
import jp.cytaro.firenze.repository.ImageCacheRepository
import jp.cytaro.firenze.repository.MemberRepositoryContract
import jp.cytaro.firenze.repository.TalkRoomMemberRepository
import jp.cytaro.firenze.repository.TalkRoomRepositoryContract
import jp.cytaro.firenze.talk.add_talk_room.AddTalkRoomModel

class TalkMemberAddConfirmUseCase(
    private val talkRoomID: String,
    authRepository: AuthRepository,
    companyRepository: CompanyRepository,
    memberRepository: MemberRepositoryContract,
    imageCacheRepository: ImageCacheRepository,
    talkRoomRepository: TalkRoomRepositoryContract,
    private val talkRoomMemberRepository: TalkRoomMemberRepository,
    configRepository: ConfigRepository
) : BaseTalkRoomMemberSelectConfirmUseCase(
    authRepository,
    companyRepository,
    memberRepository,
    imageCacheRepository,
    talkRoomRepository,
    configRepository
) {

    /**
     * Always reports valid with no message resource, so any input passes here, even an empty
     * member list or a null room name.
     */
    override fun validate(
        permissions: Map<String, Boolean>?,
        roomName: String?,
        talkRoomShopID: String?,
        talkRoomMemberList: List<AddTalkRoomModel>
    ): Pair<Boolean, Int?> {
        //バリデーターは注入に変えてもいいかも知れない。
        return true to null
    }

    override suspend fun doTargetProcess(
        name: String?,
        members: List<String>,
        logo: String?,
        shopID: String?,
        permissions: Map<String, Boolean>?
    ): Boolean {
        //talk members add
        val member = members.map {
            // Every selected ID gets the MEMBER role with the third flag set to true, so no one
            // can be added with any other role here.
            TalkRoomMemberCore(it, TalkRoomMemberRole.MEMBER, true)
        }
        return addTalkRoomMember(talkRoomID, member)
    }

    private suspend fun addTalkRoomMember(
        talkRoomID: String,
        talkRoomMemberList: List<TalkRoomMemberCore>
    ): Boolean {
        // The pair is unpacked as company key first, then user key; with no auth keys it returns
        // false before the repository is called.
        val (companyKey, myUserKey) = authRepository.authUIDAndCompanyKey() ?: return false
        // A false from the repository becomes the result of doTargetProcess.
        if (!talkRoomMemberRepository.addTalkMember(myUserKey, companyKey, talkRoomID, talkRoomMemberList)) return false
        return true
    }

}
