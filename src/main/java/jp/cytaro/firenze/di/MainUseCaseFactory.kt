/*
 * Creates MainUseCase for Koin from AuthRepository and an InformationRepository taken from a
 * shared-domain package, both resolved by type from the scope given to invoke; parameters are
 * ignored.
 */
package jp.cytaro.firenze.di

import jp.valvator.app.shared.domain.repository.information.InformationRepository
import jp.cytaro.firenze.main.MainUseCase
import jp.cytaro.firenze.repository.AuthRepository

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MainUseCaseFactory : Function2<Scope, ParametersHolder, MainUseCase> {
    override fun invoke(
        factory: Scope,
        parameterHolder: ParametersHolder
    ): MainUseCase = MainUseCase(factory.get<AuthRepository>(), factory.get<InformationRepository>())
}
