/*
 * Koin definition function building an OpenInformationSummaryListUseCase from the calling scope's
 * AuthRepository and the shared-domain InformationRepository.
 */
package jp.cytaro.firenze.di

import jp.valvator.app.shared.domain.repository.information.InformationRepository
import jp.cytaro.firenze.home.usecase.OpenInformationSummaryListUseCase
import jp.cytaro.firenze.repository.AuthRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OpenInformationSummaryListUseCaseFactory : Function2<Scope, ParametersHolder, OpenInformationSummaryListUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OpenInformationSummaryListUseCase {
        // Asks for the same two types as the notice summary list factory, so one scope setup
        // serves both use cases.
        return OpenInformationSummaryListUseCase(
            authRepository = scope.get<AuthRepository>(),
            informationRepository = scope.get<InformationRepository>()
        )
    }
}
