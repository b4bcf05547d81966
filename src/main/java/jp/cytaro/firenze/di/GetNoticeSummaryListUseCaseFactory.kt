package jp.cytaro.firenze.di

import jp.valvator.app.shared.domain.repository.information.InformationRepository
import jp.cytaro.firenze.home.usecase.GetNoticeSummaryListUseCase
import jp.cytaro.firenze.repository.AuthRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * InformationRepository comes from the jp.valvator shared domain package, so that module's binding
 * must be loaded into this scope as well.
 */
internal object GetNoticeSummaryListUseCaseFactory: Function2<Scope, ParametersHolder, GetNoticeSummaryListUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetNoticeSummaryListUseCase {
        return GetNoticeSummaryListUseCase(
            authRepository = scope.get<AuthRepository>(),
            informationRepository = scope.get<InformationRepository>()
        )
    }
}
