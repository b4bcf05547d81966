/*
 * Builds the one-to-one talk room add view model entirely from scope-resolved dependencies,
 * ignoring the injected parameters; its first constructor argument is resolved by its parameter
 * type.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.talk.ototradd.OneToOneTalkRoomAddUseCase
import jp.cytaro.firenze.talk.ototradd.OneToOneTalkRoomAddViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OneToOneTalkRoomAddViewModelDefinition :
    Function2<Scope, ParametersHolder, OneToOneTalkRoomAddViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): OneToOneTalkRoomAddViewModel {
        return OneToOneTalkRoomAddViewModel(
            scope.get(),
            scope.androidApplication(),
            scope.get<OneToOneTalkRoomAddUseCase>()
        )
    }
}
