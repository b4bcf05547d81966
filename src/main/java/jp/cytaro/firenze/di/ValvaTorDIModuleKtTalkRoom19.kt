/*
 * Builds a OneToOneTalkRoomAddUseCase for Koin by resolving seven repository dependencies from the
 * given scope. The parameters holder is never read, so callers cannot pass per-call values into
 * this use case.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.ConfigRepositoryContract
import jp.cytaro.firenze.repository.MemberRepositoryContract
import jp.cytaro.firenze.repository.OneToOneTalkRoomRepositoryContract
import jp.cytaro.firenze.repository.RoleRepository
import jp.cytaro.firenze.repository.ShopRepositoryContract
import jp.cytaro.firenze.repository.UserMemberRepositoryContract
import jp.cytaro.firenze.talk.ototradd.OneToOneTalkRoomAddUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ValvaTorDIModuleKtTalkRoom19 : Function2<Scope, ParametersHolder, OneToOneTalkRoomAddUseCase> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): OneToOneTalkRoomAddUseCase {
        // Arguments are passed positionally and must follow the constructor's order. Each get
        // fails with a Koin resolution error if its type has no definition reachable from this
        // scope.
        return OneToOneTalkRoomAddUseCase(
            p1.get<AuthRepository>(),
            p1.get<MemberRepositoryContract>(),
            p1.get<ShopRepositoryContract>(),
            p1.get<RoleRepository>(),
            p1.get<UserMemberRepositoryContract>(),
            p1.get<OneToOneTalkRoomRepositoryContract>(),
            p1.get<ConfigRepositoryContract>()
        )
    }

}
