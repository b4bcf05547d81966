/*
 * Builds the confirm-screen view model for adding a talk room by picking one of two confirm use
 * cases from the screen argument. The argument comes from the first injected parameter, and its
 * use case type picks the branch. Each branch resolves its repositories from the Koin scope, and
 * the chosen use case goes to the view model together with the same argument and the Application.
 * The object has the shape Scope.(ParametersHolder) -> T, so it can be passed where a Koin
 * definition lambda is expected.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.CompanyRepository
import jp.cytaro.firenze.repository.ConfigRepository
import jp.cytaro.firenze.repository.ImageCacheRepository
import jp.cytaro.firenze.repository.MemberRepositoryContract
import jp.cytaro.firenze.repository.TalkRoomMemberRepository
import jp.cytaro.firenze.repository.TalkRoomRepositoryContract
import jp.cytaro.firenze.talk.add_talk_room.UseCaseType
import jp.cytaro.firenze.talk.add_talk_room.confirm.AddTalkRoomConfirmArgument
import jp.cytaro.firenze.talk.add_talk_room.confirm.AddTalkRoomConfirmViewModel
import jp.cytaro.firenze.talk.add_talk_room.confirm.BaseTalkRoomMemberSelectConfirmUseCase
import jp.cytaro.firenze.talk.add_talk_room.confirm.TalkMemberAddConfirmUseCase
import jp.cytaro.firenze.talk.add_talk_room.confirm.TalkRoomCreateConfirmUseCase
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AddTalkRoomConfirmViewModelDefinition :
    Function2<Scope, ParametersHolder, AddTalkRoomConfirmViewModel> {
    override fun invoke(scope: Scope, holder: ParametersHolder): AddTalkRoomConfirmViewModel {
        // The caller must pass an AddTalkRoomConfirmArgument as parameter 0; Koin fails the
        // resolution if it is missing or has another type.
        val argument = holder.elementAt<AddTalkRoomConfirmArgument>(0, AddTalkRoomConfirmArgument::class)
        val useCaseType = argument.useCaseType
        // Typed as the base class so both branches fit one value; since the when is an expression
        // it must stay exhaustive, so a new UseCaseType constant will not compile until it gets a
        // branch here.
        val confirmUseCase: BaseTalkRoomMemberSelectConfirmUseCase =
            when (useCaseType) {
                UseCaseType.TALK_ROOM_CREATE -> {
                    TalkRoomCreateConfirmUseCase(
                        authRepository = scope.get(),
                        companyRepository = scope.get(),
                        memberRepository = scope.get(),
                        imageCacheRepository = scope.get(),
                        talkRoomRepository = scope.get(),
                        configRepository = scope.get()
                    )
                }
                UseCaseType.TALK_ROOM_MEMBER_ADD -> {
                    // Only this branch reads talkRoomID, so a creation argument may leave it null,
                    // but a member-add argument with a null ID throws NullPointerException here,
                    // before any repository is resolved.
                    val talkRoomID = argument.talkRoomID!!
                    val au = scope.get<AuthRepository>()
                    val cRp = scope.get<CompanyRepository>()
                    val mRp = scope.get<MemberRepositoryContract>()
                    val iRp = scope.get<ImageCacheRepository>()
                    // Only the member-add branch needs the talk room member repository; the
                    // creation branch never resolves it.
                    val rRp = scope.get<TalkRoomMemberRepository>()
                    val tRp = scope.get<TalkRoomRepositoryContract>()
                    val crp = scope.get<ConfigRepository>()
                    TalkMemberAddConfirmUseCase(
                        talkRoomID = talkRoomID,
                        authRepository = au,
                        companyRepository = cRp,
                        memberRepository = mRp,
                        imageCacheRepository = iRp,
                        talkRoomRepository = tRp,
                        talkRoomMemberRepository = rRp,
                        configRepository = crp
                    )
                }
            }
        return AddTalkRoomConfirmViewModel(
            application = scope.androidApplication(),
            arg = argument,
            useCase = confirmUseCase
        )
    }
}
