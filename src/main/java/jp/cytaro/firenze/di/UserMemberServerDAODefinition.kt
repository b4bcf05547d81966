package jp.cytaro.firenze.di

import jp.cytaro.firenze.dao.UserMemberServerDAO
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * UserMemberServerDAO DI definition
 */
internal val UserMemberServerDAODefinition = { _: Scope, _: ParametersHolder ->
    UserMemberServerDAO()
}
