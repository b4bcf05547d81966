/*
 * Koin factory that builds HelpRecruitmentRepositoryImpl, resolving its auth and server arguments
 * from the scope by the types its constructor declares.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.shift.repository.help.HelpRecruitmentRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HelpRecruitmentRepositoryFactory: (Scope, ParametersHolder) -> HelpRecruitmentRepositoryImpl {
	override fun invoke(scope: Scope, params: ParametersHolder): HelpRecruitmentRepositoryImpl =
		HelpRecruitmentRepositoryImpl(
            auth = scope.get(),
            server = scope.get()
        )
}
