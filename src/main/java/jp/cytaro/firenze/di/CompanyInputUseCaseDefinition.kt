/*
 * Builds CompanyInputUseCase for Koin, resolving its input store explicitly as UserInputDAO from
 * the container.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.dao.UserInputDAO
import jp.cytaro.firenze.signin.CompanyInputUseCase
import org.koin.core.definition.Definition

internal val CompanyInputUseCaseDefinition: Definition<CompanyInputUseCase> = {
    CompanyInputUseCase(
        inputDAO = get<UserInputDAO>()
    )
}
