/*
 * Koin factory that wires a ShiftRepository from authentication, local database and server DAOs,
 * shift and polling settings, a polling manager, and user and auth repositories, all resolved from
 * the scope.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.dao.AuthenticationDAO
import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.ConfigRepositoryContract
import jp.cytaro.firenze.repository.UserRepositoryContract
import jp.cytaro.firenze.shift.repository.ShiftPollingManager
import jp.cytaro.firenze.shift.repository.ShiftRepository
import jp.cytaro.firenze.shift.repository.dao.ShiftLocalDBDAO
import jp.cytaro.firenze.shift.repository.dao.ShiftServerDAOContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ShiftRepositoryFactory : Function2<Scope, ParametersHolder, ShiftRepository> {
    /**
     * ConfigRepositoryContract is resolved twice, once for getShiftConfig and once for
     * getShiftPollingConfig; both values are read at construction, so the repository keeps
     * whatever they return at that moment.
     */
    override fun invoke(scope: Scope, it: ParametersHolder) = ShiftRepository(
        scope.get<AuthenticationDAO>(),
        scope.get<ShiftLocalDBDAO>(),
        scope.get<ShiftServerDAOContract>(),
        scope.get<ConfigRepositoryContract>().getShiftConfig(),
        scope.get<ConfigRepositoryContract>().getShiftPollingConfig(),
        scope.get<ShiftPollingManager>(),
        scope.get<UserRepositoryContract>(),
        scope.get<AuthRepository>()
    )
}
