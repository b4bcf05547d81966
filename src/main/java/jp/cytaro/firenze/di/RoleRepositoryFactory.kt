/*
 * Koin factory that creates a RoleRepository with no arguments on each call; scope and parameters
 * go unused.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.repository.RoleRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RoleRepositoryFactory : (Scope, ParametersHolder) -> RoleRepository {
    override fun invoke(scope: Scope, params: ParametersHolder): RoleRepository = RoleRepository(

    )
}
