/*
 * Koin definition body that creates a new GetEngagementSurveyUseCase on each invocation, resolving
 * its single HomeRepository dependency from the calling scope by type; the parameter holder is not
 * read.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.home.repositry.HomeRepository
import jp.cytaro.firenze.home.usecase.GetEngagementSurveyUseCase

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetEngagementSurveyUseCaseFactory : Function2<Scope, ParametersHolder, GetEngagementSurveyUseCase> {
    override fun invoke(
        factory: Scope,
        parameterHolder: ParametersHolder,
    ): GetEngagementSurveyUseCase =
        GetEngagementSurveyUseCase(factory.get<HomeRepository>())
}
