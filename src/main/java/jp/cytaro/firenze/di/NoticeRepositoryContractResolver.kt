/*
 * Resolves the notice repository contract to the concrete NoticeRepository registered in Koin, so
 * the contract follows that binding's lifetime and needs no construction of its own.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.repository.NoticeRepository
import jp.cytaro.firenze.repository.NoticeRepositoryContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NoticeRepositoryContractResolver: (Scope, ParametersHolder) -> NoticeRepositoryContract {
	/**登録済みのNoticeRepositoryを契約型として返す*/
	override fun invoke(scope: Scope, params: ParametersHolder): NoticeRepositoryContract = scope.get<NoticeRepository>()
}
