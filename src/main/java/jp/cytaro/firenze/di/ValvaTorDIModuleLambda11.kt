/*
 * Builds a PDFViewerViewModel from the Koin scope: two dependencies are resolved by the types of
 * their constructor parameters, and the Application sits between them. The ParametersHolder is
 * ignored.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.pdfviewer.PDFViewerViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ValvaTorDIModuleLambda11 : Function2<Scope, ParametersHolder, PDFViewerViewModel> {
    override fun invoke(
        viewModel: Scope,
        parametersHolder: ParametersHolder,
    ): PDFViewerViewModel = PDFViewerViewModel(
        viewModel.get(),
        viewModel.androidApplication(),
        viewModel.get(),
    )
}
