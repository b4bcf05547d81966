/*
 * Builds the shared user talk room use case from eight repositories resolved from the Koin scope,
 * ignoring the injected parameters. These include the help recruitment and one-to-one talk room
 * repositories as well as the config repository.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.common.UserTalkRoomUseCase
import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.CompanyRepository
import jp.cytaro.firenze.repository.ConfigRepository
import jp.cytaro.firenze.repository.MemberRepositoryContract
import jp.cytaro.firenze.repository.OneToOneTalkRoomRepositoryContract
import jp.cytaro.firenze.repository.ShopRepositoryContract
import jp.cytaro.firenze.repository.TalkRoomRepositoryContract
import jp.cytaro.firenze.shift.repository.help.HelpRecruitmentRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserTalkRoomUseCaseDefinition : Function2<Scope, ParametersHolder, UserTalkRoomUseCase> {
    override fun invoke(scope: Scope, it: ParametersHolder): UserTalkRoomUseCase {
        val au = scope.get<AuthRepository>()
        val cp = scope.get<CompanyRepository>()
        val sp = scope.get<ShopRepositoryContract>()
        val hrp = scope.get<HelpRecruitmentRepository>()
        val mrp = scope.get<MemberRepositoryContract>()
        val trp = scope.get<TalkRoomRepositoryContract>()
        val otrrp = scope.get<OneToOneTalkRoomRepositoryContract>()
        val crp = scope.get<ConfigRepository>()

        // Arguments are passed by position, so their order must follow the constructor's parameter
        // order; reordering either side without the other would hand a repository to the wrong
        // parameter or fail to compile.
        return UserTalkRoomUseCase(au, cp, sp, hrp, mrp, trp, otrrp, crp)
    }
}
