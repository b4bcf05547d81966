/*
 * Koin factory that creates a new MemberRepository3 on each call, with no constructor arguments
 * and the parameters ignored.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.repository.MemberRepository3
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MemberRepository3Factory : (Scope, ParametersHolder) -> MemberRepository3 {
    override fun invoke(scope: Scope, params: ParametersHolder): MemberRepository3 = MemberRepository3(

    )
}
