/*
 * Koin factory that builds a UserMemberRepository from a server DAO and a database DAO, both
 * resolved from the scope.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.dao.UserMemberDBDAO
import jp.cytaro.firenze.dao.UserMemberServerDAO
import jp.cytaro.firenze.repository.UserMemberRepository
import jp.cytaro.firenze.repository.UserMemberRepositoryContract

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UserMemberRepositoryContractFactory : (Scope, ParametersHolder) -> UserMemberRepositoryContract {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserMemberRepositoryContract {
        // Argument order matters: the server DAO is passed first and the database DAO second, and
        // a new repository is returned on each call.
        return UserMemberRepository(
            scope.get<UserMemberServerDAO>(),
            scope.get<UserMemberDBDAO>()
        ) as UserMemberRepositoryContract
    }
}
