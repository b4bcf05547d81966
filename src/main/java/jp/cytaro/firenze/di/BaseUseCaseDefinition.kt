/*
 * Builds BaseUseCase for Koin from getUniqueID() and five repositories, each resolved from the
 * container by its constructor parameter type.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.base.BaseUseCase
import org.koin.core.definition.Definition

internal val BaseUseCaseDefinition: Definition<BaseUseCase> = {
    BaseUseCase(
        uniqueID = getUniqueID(),
        authRepository = get(),
        companyRepository = get(),
        configRepository = get(),
        memberRepository = get(),
        logRepository = get()
    )
}
