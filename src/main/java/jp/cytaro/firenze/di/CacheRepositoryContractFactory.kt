/*
 * Koin factory that builds a CacheRepository from the scope's CacheDao and the application's cache
 * directory. It hands the repository out under its contract type.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.repository.CacheDao
import jp.cytaro.firenze.repository.CacheRepository
import jp.cytaro.firenze.repository.CacheRepositoryContract

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CacheRepositoryContractFactory : (Scope, ParametersHolder) -> CacheRepositoryContract {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CacheRepositoryContract {
        // Each invoke builds a new repository, resolving both dependencies at that moment. Koin
        // must have been started with an Android application, and CacheDao must be resolvable.
        val useCase = CacheRepository(
            scope.get<CacheDao>(),
            scope.androidApplication().cacheDir
        )
        return useCase as CacheRepositoryContract
    }
}
