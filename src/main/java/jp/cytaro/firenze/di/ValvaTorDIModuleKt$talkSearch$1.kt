/*
 * Koin definition for TalkSearchSharedStateViewModel. Unlike the other view model definitions
 * here, it reads its SavedStateHandle from the caller's first parameter, while the application and
 * use cases come from the scope.
 */
package jp.cytaro.firenze.di

import androidx.lifecycle.SavedStateHandle
import jp.cytaro.firenze.common.UserTalkRoomUseCase
import jp.cytaro.firenze.talksearch.TalkSearchSharedStateViewModel
import jp.cytaro.firenze.talksearch.TalkSearchUseCase
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TalkSearchSharedStateViewModelDefinition
    : Function2<Scope, ParametersHolder, TalkSearchSharedStateViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): TalkSearchSharedStateViewModel {
        // The caller must pass the SavedStateHandle at index 0, or creation fails.
        val savedStateHandle = parameters.elementAt<SavedStateHandle>(0, SavedStateHandle::class)
        // Throws if Koin has no Android context.
        val application = scope.androidApplication()
        val talkSearchUseCase = scope.get<TalkSearchUseCase>()
        val userTalkRoomUseCase = scope.get<UserTalkRoomUseCase>()
        return TalkSearchSharedStateViewModel(
            handle = savedStateHandle,
            application = application,
            useCase = talkSearchUseCase,
            userTalkRoomUseCase = userTalkRoomUseCase
        )
    }
}
