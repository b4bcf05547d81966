/*
 * Creates a OneToOneTalkMessageRepository from two localized strings taken from the application's
 * resources. This mirrors the group message repository definition.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.R
import jp.cytaro.firenze.repository.OneToOneTalkMessageRepository
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ValvaTorDIModuleKtTalkRoom27 : Function2<Scope, ParametersHolder, OneToOneTalkMessageRepository> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): OneToOneTalkMessageRepository {
        val invalidMessage = p1.androidApplication().resources.getString(R.string.talk_message_invalid_message)
        val unreadMessage = p1.androidApplication().resources.getString(R.string.talk_unread_message)
        // The unread string comes first and the invalid string second, which is the opposite of
        // the order in which they are fetched. Swapping them would mislabel messages.
        return OneToOneTalkMessageRepository(
            unreadMessage,
            invalidMessage)
    }
}
