/*
 * Koin factory that builds a ShiftServerDAO from the generated shift DefaultApi client and a
 * threeten Clock resolved from the scope.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.openapi.shift.apis.DefaultApi
import jp.cytaro.firenze.shift.repository.dao.ShiftServerDAO
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.threeten.bp.Clock

internal object ShiftServerDAOFactory : Function2<Scope, ParametersHolder, ShiftServerDAO> {
    override fun invoke(scope: Scope, it: ParametersHolder) = ShiftServerDAO(
            scope.get<DefaultApi>(),
            scope.get<Clock>()
    )
}
