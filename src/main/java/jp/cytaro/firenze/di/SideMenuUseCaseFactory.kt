/*
 * Koin definition function that builds a SideMenuUseCase from seven repositories resolved in the
 * calling scope. Four are requested by their Contract types and three by names without that
 * suffix, so the module must bind each under exactly these types.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.my_page.SideMenuUseCase
import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.CompanyRepository
import jp.cytaro.firenze.repository.ConfigRepositoryContract
import jp.cytaro.firenze.repository.MemberRepositoryContract
import jp.cytaro.firenze.repository.RoleRepository
import jp.cytaro.firenze.repository.ShopRepositoryContract
import jp.cytaro.firenze.repository.UserRepositoryContract

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SideMenuUseCaseFactory: Function2<Scope, ParametersHolder, SideMenuUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SideMenuUseCase {
        // Lookups run in argument order; Koin throws at the first unresolved type, and the use
        // case is never constructed.
        return SideMenuUseCase(
            authRepository = scope.get<AuthRepository>(),
            userRepository = scope.get<UserRepositoryContract>(),
            companyRepository = scope.get<CompanyRepository>(),
            shopRepository = scope.get<ShopRepositoryContract>(),
            memberRepository = scope.get<MemberRepositoryContract>(),
            roleRepository = scope.get<RoleRepository>(),
            configRepository = scope.get<ConfigRepositoryContract>()
        )
    }
}
