/*
 * Lets callers ask Koin for the ShiftRepositoryContract interface and receive the concrete
 * ShiftRepository.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.shift.repository.ShiftRepository
import jp.cytaro.firenze.shift.repository.ShiftRepositoryContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ShiftRepositoryContractFactory : Function2<Scope, ParametersHolder, ShiftRepositoryContract> {
    /**
     * Resolution is delegated to the ShiftRepository definition, so its lifetime decides whether
     * callers share one instance.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): ShiftRepositoryContract = scope.get<ShiftRepository>()
}
