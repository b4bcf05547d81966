/*
 * Koin definition function building a PDFViewerUseCase from the scope's AuthRepository and
 * CacheRepositoryContract bindings.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.pdfviewer.PDFViewerUseCase
import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.CacheRepositoryContract

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PDFViewerUseCaseFactory: Function2<Scope, ParametersHolder, PDFViewerUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PDFViewerUseCase {
        // fileCacheRepository receives whatever the module binds to CacheRepositoryContract, so
        // changing that binding changes this use case's cache.
        return PDFViewerUseCase(
            authRepository = scope.get<AuthRepository>(),
            fileCacheRepository = scope.get<CacheRepositoryContract>()
        )
    }
}
