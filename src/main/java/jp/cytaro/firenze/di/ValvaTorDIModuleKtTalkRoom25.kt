/*
 * Creates a GroupTalkMessageRepository from two localized strings read from the application's
 * resources. The repository receives display text rather than a Context.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.R
import jp.cytaro.firenze.repository.GroupTalkMessageRepository
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ValvaTorDIModuleKtTalkRoom25 : Function2<Scope, ParametersHolder, GroupTalkMessageRepository> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): GroupTalkMessageRepository {
        val invalidMessage = p1.androidApplication().resources.getString(R.string.talk_message_invalid_message)
        val unreadMessage = p1.androidApplication().resources.getString(R.string.talk_unread_message)
        // The unread text is passed before the invalid text, which is the reverse of the order in
        // which they are read. The constructor's parameter order decides which string is which.
        return GroupTalkMessageRepository(
            unreadMessage,
            invalidMessage
        )
    }
}
