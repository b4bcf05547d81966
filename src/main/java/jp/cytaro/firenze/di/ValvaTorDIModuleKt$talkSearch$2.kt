/*
 * Koin definition that builds TalkSearchTabStateViewModel from the scope's SavedStateHandle and
 * the Android application, ignoring passed parameters.
 */
package jp.cytaro.firenze.di

import androidx.lifecycle.SavedStateHandle
import jp.cytaro.firenze.talksearch.tab.TalkSearchTabStateViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TalkSearchTabStateViewModelDefinition
    : Function2<Scope, ParametersHolder, TalkSearchTabStateViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): TalkSearchTabStateViewModel {
        val savedStateHandle = scope.get<SavedStateHandle>()
        // Needs Koin started with an Android context.
        val application = scope.androidApplication()
        // Arguments are positional: the handle goes first, then the application.
        return TalkSearchTabStateViewModel(savedStateHandle, application)
    }
}
