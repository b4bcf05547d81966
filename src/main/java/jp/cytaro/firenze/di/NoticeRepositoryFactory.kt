/*
 * Koin factory that resolves the notification server DAO contract and the authentication DAO from
 * the scope and builds a NoticeRepository from them.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.dao.AuthenticationDAO
import jp.cytaro.firenze.dao.NotificationServerDAOContract
import jp.cytaro.firenze.repository.NoticeRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NoticeRepositoryFactory : (Scope, ParametersHolder) -> NoticeRepository {
	override fun invoke(scope: Scope, params: ParametersHolder): NoticeRepository {
		// The declared types tell scope.get which bindings to look up; each lookup throws if that
		// type is unbound.
		val contract: NotificationServerDAOContract = scope.get()
		val dao: AuthenticationDAO = scope.get()
		return	NoticeRepository(
			auth = dao,
			server = contract
		)
	}
}
