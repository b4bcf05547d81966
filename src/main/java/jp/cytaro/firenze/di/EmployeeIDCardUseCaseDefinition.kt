/*
 * Koin factory that builds an EmployeeIDCardUseCase with all nine constructor arguments taken from
 * the scope, so each needs a matching definition.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.employeeidcard.EmployeeIDCardUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EmployeeIDCardUseCaseDefinition : (Scope, ParametersHolder) -> EmployeeIDCardUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): EmployeeIDCardUseCase {
        // Each scope.get() resolves by the constructor's parameter type at that position, so the
        // order here must follow the constructor.
        return EmployeeIDCardUseCase(
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get()
        )
    }
}
