/*
 * Builds BaseViewModel by resolving its base use case, log-in use case and AppUpdateChecker from
 * Koin by type.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.base.BaseViewModel
import org.koin.core.definition.Definition

internal val BaseViewModelDefinition: Definition<BaseViewModel> = {
    BaseViewModel(
        baseUseCase = get(),
        logInUseCase = get(),
        appUpdateChecker = get()
    )
}
