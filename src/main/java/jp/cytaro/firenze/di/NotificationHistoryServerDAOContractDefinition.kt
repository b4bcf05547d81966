package jp.cytaro.firenze.di

import jp.cytaro.firenze.dao.NotificationHistoryServerDAO
import jp.cytaro.firenze.dao.NotificationHistoryServerDAOContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * NotificationHistoryServerDAOContract definition
 */
internal val NotificationHistoryServerDAOContractDefinition: (Scope, ParametersHolder) -> NotificationHistoryServerDAOContract =
    { scope: Scope, _: ParametersHolder ->
        NotificationHistoryServerDAO(
            scope.get()
        )
    }
