package jp.cytaro.firenze.di

import jp.cytaro.firenze.dao.UserServerDAO
import jp.cytaro.firenze.dao.UserServerDAOContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * UserServerDAOContract Koin DI definition
 */
internal val UserServerDAOContractDefinition = { scope: Scope, _: ParametersHolder ->
    scope.get<UserServerDAO>() as UserServerDAOContract
}
