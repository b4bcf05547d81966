/*
 * Koin definition for GetShopSettingUseCase, whose single dependency is the shift repository
 * contract resolved from the scope. CommittedShiftViewModelFactory obtains this use case through
 * scope.get.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.shift.repository.ShiftRepositoryContract
import jp.cytaro.firenze.shift.usecase.GetShopSettingUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetShopSettingUseCaseFactory : Function2<Scope, ParametersHolder, GetShopSettingUseCase> {
    override fun invoke(scope: Scope, it: ParametersHolder): GetShopSettingUseCase = GetShopSettingUseCase(
        scope.get<ShiftRepositoryContract>(),
    )
}
