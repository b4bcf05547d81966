/*
 * Creates a HelpRecruitmentServerDAOImpl. Its one constructor argument is resolved from the Koin
 * scope by its parameter type, and parameters passed by the caller are not used.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.shift.repository.dao.HelpRecruitmentServerDAOImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ValvaTorDIModuleLambda110 : Function2<Scope, ParametersHolder, HelpRecruitmentServerDAOImpl> {
    override fun invoke(
        single: Scope,
        parametersHolder: ParametersHolder,
    ): HelpRecruitmentServerDAOImpl = HelpRecruitmentServerDAOImpl(
        single.get(),
    )
}
