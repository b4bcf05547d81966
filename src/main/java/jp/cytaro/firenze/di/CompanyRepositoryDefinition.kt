/*
 * Supplies Koin with a new CompanyRepository built with no arguments, so nothing else needs to be
 * registered in the scope.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.repository.CompanyRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CompanyRepositoryDefinition : Function2<Scope, ParametersHolder, CompanyRepository> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CompanyRepository {
        return CompanyRepository()
    }
}
