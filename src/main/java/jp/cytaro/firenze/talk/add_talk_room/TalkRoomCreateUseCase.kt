/*
 * Member-selection variant used when creating a new talk room. There is no existing room to load,
 * so initialize does nothing and filter applies no exclusion or permission check.
 */
package jp.cytaro.firenze.talk.add_talk_room

import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.CompanyRepository
import jp.cytaro.firenze.repository.MemberRepositoryContract
import jp.cytaro.firenze.repository.ShopRepositoryContract
import jp.cytaro.firenze.repository.TalkRoomRepositoryContract

class TalkRoomCreateUseCase(
    authRepository: AuthRepository,
    companyRepository: CompanyRepository,
    shopRepository: ShopRepositoryContract,
    talkRoomRepository: TalkRoomRepositoryContract,
    memberRepository: MemberRepositoryContract
) : BaseTalkMemberSelectUseCase(
    authRepository, companyRepository, shopRepository, talkRoomRepository, memberRepository
) {

    override suspend fun initialize() {
    }

    override fun filter(source: List<AddTalkRoomModel>): List<AddTalkRoomModel> {
        // Returns the same list instance, so candidate order and contents are unchanged.
        return source
    }

}
