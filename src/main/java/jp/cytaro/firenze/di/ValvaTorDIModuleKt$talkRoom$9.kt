/*
 * Koin definition for TalkRoomEditViewModel: the UserTalkRoom comes from the caller's parameters,
 * and everything else comes from the scope. Callers must pass the UserTalkRoom as the first
 * parameter when requesting the view model.
 */
package jp.cytaro.firenze.di

import androidx.lifecycle.SavedStateHandle
import jp.cytaro.firenze.common.UserTalkRoomUseCase
import jp.cytaro.firenze.entities.UserTalkRoom
import jp.cytaro.firenze.talk.edit.TalkRoomEditUseCase
import jp.cytaro.firenze.talk.edit.TalkRoomEditViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TalkRoomEditViewModelDefinition
    : Function2<Scope, ParametersHolder, TalkRoomEditViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TalkRoomEditViewModel {
        // Index 0 must hold a UserTalkRoom; a missing or differently typed first parameter makes
        // creation fail.
        val userTalkRoom = parameters.elementAt<UserTalkRoom>(0, UserTalkRoom::class)
        val savedStateHandle = scope.get<SavedStateHandle>()
        // Requires Koin started with an Android context.
        val application = scope.androidApplication()
        val talkRoomEditUseCase = scope.get<TalkRoomEditUseCase>()
        val userTallRoomUseCase = scope.get<UserTalkRoomUseCase>()

        return TalkRoomEditViewModel(
            handle = savedStateHandle,
            application = application,
            useCase = talkRoomEditUseCase,
            userTalkRoomUseCase = userTallRoomUseCase,
            userTalkRoom = userTalkRoom
        )
    }
}
