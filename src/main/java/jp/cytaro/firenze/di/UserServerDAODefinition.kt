package jp.cytaro.firenze.di

import jp.cytaro.firenze.dao.UserServerDAO
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * UserServerDAO Koin DI definition
 */
internal val UserServerDAODefinition = { scope: Scope, _: ParametersHolder ->
    UserServerDAO(
        scope.get()
    )
}
