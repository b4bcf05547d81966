/*
 * Builds the member-select view model shared by talk room creation and member addition. The
 * fragment argument is read from parameter 0. Its use case type picks which use case is built, and
 * both branches resolve the same five repositories from the scope. canChangeShop and
 * memberTitleResource go to the view model unchanged whatever the type, so only the use case
 * differs between the two flows.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.CompanyRepository
import jp.cytaro.firenze.repository.MemberRepositoryContract
import jp.cytaro.firenze.repository.ShopRepositoryContract
import jp.cytaro.firenze.repository.TalkRoomRepositoryContract
import jp.cytaro.firenze.talk.add_talk_room.AddTalkRoomFragment
import jp.cytaro.firenze.talk.add_talk_room.AddTalkRoomViewModel
import jp.cytaro.firenze.talk.add_talk_room.BaseTalkMemberSelectUseCase
import jp.cytaro.firenze.talk.add_talk_room.TalkMemberAddUseCase
import jp.cytaro.firenze.talk.add_talk_room.TalkRoomCreateUseCase
import jp.cytaro.firenze.talk.add_talk_room.UseCaseType
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AddTalkRoomViewModelDefinition : Function2<Scope, ParametersHolder, AddTalkRoomViewModel> {
    override fun invoke(scope: Scope, holder: ParametersHolder): AddTalkRoomViewModel {
        // The caller must supply an AddTalkRoomFragment.Argument as the first parameter; a missing
        // or differently typed value makes Koin fail the resolution.
        val argument = holder.elementAt<AddTalkRoomFragment.Argument>(0, AddTalkRoomFragment.Argument::class)
        val canChangeShop = argument.canChangeShop
        val memberTitleResource = argument.memberTitleResource
        val useCaseType = argument.useCaseType
        // Declared as the base type so the exhaustive when can return either subclass; adding a
        // UseCaseType constant requires a new branch here.
        val talkMemberSelectUseCase: BaseTalkMemberSelectUseCase =
            when (useCaseType) {
                UseCaseType.TALK_ROOM_CREATE -> {
                    val au = scope.get<AuthRepository>()
                    val cRp = scope.get<CompanyRepository>()
                    val sRp = scope.get<ShopRepositoryContract>()
                    val tRp = scope.get<TalkRoomRepositoryContract>()
                    val mrp = scope.get<MemberRepositoryContract>()
                    TalkRoomCreateUseCase(
                        authRepository = au,
                        companyRepository = cRp,
                        shopRepository = sRp,
                        talkRoomRepository = tRp,
                        memberRepository = mrp
                    )
                }
                UseCaseType.TALK_ROOM_MEMBER_ADD -> {
                    // The exclusion list and room ID are read only for adding members, because
                    // creation has no existing room or members to leave out.
                    val excludeUserIDList = argument.excludeUserIDList
                    // A member-add argument without a talkRoomID throws NullPointerException here;
                    // creation arguments may leave it null.
                    val talkRoomID = argument.talkRoomID!!
                    val au = scope.get<AuthRepository>()
                    val cRp = scope.get<CompanyRepository>()
                    val sRp = scope.get<ShopRepositoryContract>()
                    val tRp = scope.get<TalkRoomRepositoryContract>()
                    val mrp = scope.get<MemberRepositoryContract>()
                    TalkMemberAddUseCase(
                        excludeUserIDList = excludeUserIDList,
                        talkRoomID = talkRoomID,
                        authRepository = au,
                        companyRepository = cRp,
                        shopRepository = sRp,
                        talkRoomRepository = tRp,
                        memberRepository = mrp
                    )
                }
            }
        // handle is resolved from the scope by the constructor's parameter type, while the other
        // values come from the argument or the chosen branch.
        return AddTalkRoomViewModel(
            handle = scope.get(),
            application = scope.androidApplication(),
            canChangeShop = canChangeShop,
            memberTitleResource = memberTitleResource,
            useCase = talkMemberSelectUseCase
        )
    }
}
