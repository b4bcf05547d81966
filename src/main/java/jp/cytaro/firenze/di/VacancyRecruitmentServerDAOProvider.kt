/*
 * Builds a VacancyRecruitmentServerDAO on the shift DefaultApi from the Koin scope, ignoring
 * parameters.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.dao.VacancyRecruitmentServerDAO
import jp.cytaro.firenze.openapi.shift.apis.DefaultApi

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("unused")
internal object VacancyRecruitmentServerDAOProvider : 
    Function2<Scope, ParametersHolder, VacancyRecruitmentServerDAO> {
    /**
     * The openapi.shift.apis DefaultApi is resolved by class, apart from the authority and
     * notification ones.
     */
    override fun invoke(
        guessScope: Scope,
        guessParameters: ParametersHolder
    ) = VacancyRecruitmentServerDAO(
        guessScope.get<DefaultApi>(),
    )
}
