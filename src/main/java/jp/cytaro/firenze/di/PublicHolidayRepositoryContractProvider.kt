/*
 * Maps PublicHolidayRepositoryContract requests onto the instance yielded by the
 * PublicHolidayRepository definition in the same scope.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.repository.PublicHolidayRepository
import jp.cytaro.firenze.repository.PublicHolidayRepositoryContract

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("unused")
internal object PublicHolidayRepositoryContractProvider : Function2<Scope, ParametersHolder, PublicHolidayRepositoryContract> {
    /**
     * Parameters are ignored; a repository not implementing the contract makes the cast throw
     * ClassCastException.
     */
    override fun invoke(
        guessScope: Scope,
        guessParameters: ParametersHolder
    ) = guessScope.get<PublicHolidayRepository>() as PublicHolidayRepositoryContract
}
