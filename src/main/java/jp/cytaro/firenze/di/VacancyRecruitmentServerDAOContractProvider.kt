/*
 * Lets code that needs VacancyRecruitmentServerDAOContract receive whatever instance the
 * VacancyRecruitmentServerDAO definition in scope yields.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.dao.VacancyRecruitmentServerDAO
import jp.cytaro.firenze.dao.VacancyRecruitmentServerDAOContract

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("unused")
internal object VacancyRecruitmentServerDAOContractProvider : 
    Function2<Scope, ParametersHolder, VacancyRecruitmentServerDAOContract> {
    /**
     * Parameters are unused; if the DAO lacks the contract type, the cast throws
     * ClassCastException.
     */
    override fun invoke(
        guessScope: Scope,
        guessParameters: ParametersHolder
    ) = guessScope.get<VacancyRecruitmentServerDAO>() as VacancyRecruitmentServerDAOContract
}
