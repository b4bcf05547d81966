/*
 * Builds the talk member list use case for one talk room. The room ID comes from the injected
 * parameters, and six repositories are resolved from the Koin scope and passed by name, so each
 * instance is bound to the room ID it was created with.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.CompanyRepository
import jp.cytaro.firenze.repository.MemberRepositoryContract
import jp.cytaro.firenze.repository.TalkRoomMemberRepository
import jp.cytaro.firenze.repository.TalkRoomRepositoryContract
import jp.cytaro.firenze.repository.UserRepositoryContract
import jp.cytaro.firenze.talk.talk_member_list.TalkMemberListUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TalkMemberListUseCaseDefinition : Function2<Scope, ParametersHolder, TalkMemberListUseCase> {
    override fun invoke(scope: Scope, holder: ParametersHolder): TalkMemberListUseCase {
        // The room ID must be passed as a String in parameter 0; Koin fails the resolution when it
        // is absent or has another type.
        val talkRoomID = holder.elementAt<String>(0, String::class)
        val au = scope.get<AuthRepository>()
        val cRp = scope.get<CompanyRepository>()
        val urp = scope.get<UserRepositoryContract>()
        val mRp = scope.get<MemberRepositoryContract>()
        val tRp = scope.get<TalkRoomRepositoryContract>()
        val trmRp = scope.get<TalkRoomMemberRepository>()

        return TalkMemberListUseCase(
            talkRoomID = talkRoomID,
            authRepository = au,
            companyRepository = cRp,
            userRepository = urp,
            memberRepository = mRp,
            talkRoomRepository = tRp,
            talkRoomMemberRepository = trmRp
        )
    }
}
