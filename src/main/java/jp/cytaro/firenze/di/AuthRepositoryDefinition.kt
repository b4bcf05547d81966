/*
 * Builds an AuthRepository for Koin from the Application, three dependencies resolved in the
 * calling scope, and a fixed true.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.repository.AuthRepository

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthRepositoryDefinition : Function2<Scope, ParametersHolder, AuthRepository> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AuthRepository {
        // Each get() infers the type it looks up from the constructor parameter at that position.
        return AuthRepository(
            scope.androidApplication(),
            scope.get(),
            scope.get(),
            scope.get(),
            true
        )
    }
}
