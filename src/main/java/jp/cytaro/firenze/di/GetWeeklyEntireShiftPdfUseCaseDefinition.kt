/*
 * Builds a GetWeeklyEntireShiftPdfUseCase for Koin with the shift repository from the scope; it
 * reads no injection parameters, so callers need not supply any.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.shift.usecase.GetWeeklyEntireShiftPdfUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetWeeklyEntireShiftPdfUseCaseDefinition: Function2<Scope, ParametersHolder, GetWeeklyEntireShiftPdfUseCase> {
    override fun invoke(factory: Scope, it: ParametersHolder): GetWeeklyEntireShiftPdfUseCase =
        GetWeeklyEntireShiftPdfUseCase(
            shiftRepository = factory.get(),
        )
}
