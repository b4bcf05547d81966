/*
 * Koin factory returning a new ImageCacheRepository per call, built without arguments or scope
 * lookups.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.repository.ImageCacheRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ImageCacheRepositoryFactory : (Scope, ParametersHolder) -> ImageCacheRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ImageCacheRepository {
        return ImageCacheRepository()
    }
}
