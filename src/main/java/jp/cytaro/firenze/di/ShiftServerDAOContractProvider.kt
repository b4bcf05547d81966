/*
 * Exposes the ShiftServerDAO instance as ShiftServerDAOContract for consumers of the contract.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.shift.repository.dao.ShiftServerDAO
import jp.cytaro.firenze.shift.repository.dao.ShiftServerDAOContract

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("unused")
internal object ShiftServerDAOContractProvider : 
    Function2<Scope, ParametersHolder, ShiftServerDAOContract> {
    /**
     * Parameters go unused; a resolved DAO lacking the contract type makes the cast throw
     * ClassCastException.
     */
    override fun invoke(
        guessScope: Scope,
        guessParameters: ParametersHolder
    ) = guessScope.get<ShiftServerDAO>() as ShiftServerDAOContract
}
