/*
 * Builds a TalkMemberListViewModel from the talk room id given at lookup, the application and two
 * dependencies from the scope.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.talk.talk_member_list.TalkMemberListViewModel

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TalkMemberListViewModelDefinition : Function2<Scope, ParametersHolder, TalkMemberListViewModel> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): TalkMemberListViewModel {
        // The id is forwarded through TalkMemberListParams, so the third dependency receives the
        // same room id.
        val (talkRoomId: String) = parameterHolder
        return TalkMemberListViewModel(
            scope.get(),
            scope.androidApplication(),
            scope.get(parameters = TalkMemberListParams(talkRoomId))
        )
    }
}
