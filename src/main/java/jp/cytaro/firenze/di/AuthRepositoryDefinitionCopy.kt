/*
 * Builds an AuthRepository the same way AuthRepositoryDefinition does, from the Application, three
 * scope-resolved dependencies and a fixed true.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.repository.AuthRepository

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthRepositoryDefinitionCopy : Function2<Scope, ParametersHolder, AuthRepository> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AuthRepository {
        // If any of the three types has no definition in the scope, Koin throws when this runs.
        return AuthRepository(
            scope.androidApplication(),
            scope.get(),
            scope.get(),
            scope.get(),
            true
        )
    }
}
