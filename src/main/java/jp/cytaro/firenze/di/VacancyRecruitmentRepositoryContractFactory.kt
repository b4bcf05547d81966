/*
 * Maps the VacancyRecruitmentRepositoryContract interface onto the concrete
 * VacancyRecruitmentRepository registered with Koin.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.repository.VacancyRecruitmentRepository
import jp.cytaro.firenze.repository.VacancyRecruitmentRepositoryContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VacancyRecruitmentRepositoryContractFactory : Function2<Scope, ParametersHolder, VacancyRecruitmentRepositoryContract> {
    /**
     * No new object is built here; the contract request returns whatever the
     * VacancyRecruitmentRepository definition yields.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): VacancyRecruitmentRepositoryContract = scope.get<VacancyRecruitmentRepository>()
}
