/*
 * Koin factory that builds a VacancyRecruitmentRepository from an AuthenticationDAO and a
 * VacancyRecruitmentServerDAOContract taken from the scope.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.dao.AuthenticationDAO
import jp.cytaro.firenze.dao.VacancyRecruitmentServerDAOContract
import jp.cytaro.firenze.repository.VacancyRecruitmentRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VacancyRecruitmentRepositoryFactory : Function2<Scope, ParametersHolder, VacancyRecruitmentRepository> {
    /**
     * Injection parameters are not read, so every call depends only on what the scope already
     * holds.
     */
    override fun invoke(scope: Scope, it: ParametersHolder) = VacancyRecruitmentRepository(
        scope.get<AuthenticationDAO>(),
        scope.get<VacancyRecruitmentServerDAOContract>()
    )
}
