/*
 * Koin definition function that builds a SettingUseCase from six repositories resolved in the
 * calling scope. Three are requested by their Contract types and three by names without that
 * suffix, so the module must bind each under exactly these types.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.CompanyRepository
import jp.cytaro.firenze.repository.ConfigRepositoryContract
import jp.cytaro.firenze.repository.PublicHolidayRepository
import jp.cytaro.firenze.repository.UserRepositoryContract
import jp.cytaro.firenze.setting.SettingUseCase
import jp.cytaro.firenze.shift.repository.ShiftRepositoryContract

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SettingUseCaseFactory: Function2<Scope, ParametersHolder, SettingUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SettingUseCase {
        // ShiftRepositoryContract comes from the shift feature's own repository package, not
        // jp.cytaro.firenze.repository, so that module's binding must be loaded too.
        return SettingUseCase(
            authRepository = scope.get<AuthRepository>(),
            userRepository = scope.get<UserRepositoryContract>(),
            shiftRepository = scope.get<ShiftRepositoryContract>(),
            publicHolidayRepository = scope.get<PublicHolidayRepository>(),
            configRepository = scope.get<ConfigRepositoryContract>(),
            companyRepository = scope.get<CompanyRepository>()
        )
    }
}
