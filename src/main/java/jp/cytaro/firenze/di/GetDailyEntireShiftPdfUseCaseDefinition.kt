/*
 * Builds a GetDailyEntireShiftPdfUseCase for Koin from the scope's shift repository; no injection
 * parameters are needed or read.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.shift.usecase.GetDailyEntireShiftPdfUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetDailyEntireShiftPdfUseCaseDefinition: Function2<Scope, ParametersHolder, GetDailyEntireShiftPdfUseCase> {
    override fun invoke(factory: Scope, it: ParametersHolder): GetDailyEntireShiftPdfUseCase =
        GetDailyEntireShiftPdfUseCase(
            shiftRepository = factory.get(),
        )
}
