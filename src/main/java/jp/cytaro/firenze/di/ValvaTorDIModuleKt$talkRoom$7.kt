/*
 * Koin definition that builds TalkRoomListSharedStateViewModel with every dependency, including
 * the SavedStateHandle, resolved from the scope; passed parameters are not read.
 */
package jp.cytaro.firenze.di

import androidx.lifecycle.SavedStateHandle
import jp.cytaro.firenze.common.UserTalkRoomUseCase
import jp.cytaro.firenze.talk.list.TalkRoomListSharedStateViewModel
import jp.cytaro.firenze.talk.list.usecase.GetTalkRoomListUseCase
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TalkRoomListSharedStateViewModelDefinition
    : Function2<Scope, ParametersHolder, TalkRoomListSharedStateViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): TalkRoomListSharedStateViewModel {
        val savedStateHandle = scope.get<SavedStateHandle>()
        // Requires Koin to have been started with an Android context; otherwise this lookup
        // throws.
        val application = scope.androidApplication()
        val userTalkRoomUseCase = scope.get<UserTalkRoomUseCase>()
        val getTalkRoomListUseCase = scope.get<GetTalkRoomListUseCase>()
        // Named arguments keep each dependency bound to its parameter regardless of the
        // constructor's order.
        return TalkRoomListSharedStateViewModel(
            savedStateHandle = savedStateHandle,
            application = application,
            userTalkRoomUseCase = userTalkRoomUseCase,
            getTalkRoomListUseCase = getTalkRoomListUseCase
        )
    }
}
