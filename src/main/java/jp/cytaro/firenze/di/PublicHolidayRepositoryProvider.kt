/*
 * Constructs a PublicHolidayRepository from the Android context registered with Koin, ignoring
 * parameters.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.repository.PublicHolidayRepository

import kotlin.jvm.functions.Function2

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("unused")
internal object PublicHolidayRepositoryProvider :
    Function2<Scope, ParametersHolder, PublicHolidayRepository> {
    /**
     * androidContext() fails at resolution if no Android context was given when Koin was started.
     */
    override fun invoke(
        guessScope: Scope,
        guessParameters: ParametersHolder
    ) = PublicHolidayRepository(
        guessScope.androidContext(),
    )
}
