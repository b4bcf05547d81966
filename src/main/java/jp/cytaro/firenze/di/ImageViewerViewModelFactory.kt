/*
 * Koin factory for ImageViewerViewModel that combines the scope's SavedStateHandle with a path
 * passed in by the caller.
 */
package jp.cytaro.firenze.di

import androidx.lifecycle.SavedStateHandle

import jp.cytaro.firenze.imgviewer.ImageViewerViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ImageViewerViewModelFactory : (Scope, ParametersHolder) -> ImageViewerViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ImageViewerViewModel {
        // The first injected parameter is taken as the path, so the caller must supply a String
        // first.
        val path: String = parameters.component1()
        return ImageViewerViewModel(scope.get<SavedStateHandle>(), path)
    }
}
