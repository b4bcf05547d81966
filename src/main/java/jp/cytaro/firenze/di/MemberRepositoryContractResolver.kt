/*
 * Lets code ask for the member repository contract while Koin supplies the MemberRepository3
 * binding, whose own definition decides whether the instance is shared.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.repository.MemberRepository3
import jp.cytaro.firenze.repository.MemberRepositoryContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MemberRepositoryContractResolver: (Scope, ParametersHolder) -> MemberRepositoryContract {
	/**登録済みのMemberRepository3を契約型として返す*/
	override fun invoke(scope: Scope, params: ParametersHolder): MemberRepositoryContract = scope.get<MemberRepository3>()
}
