/*
 * Builds SignInViewModel for Koin, passing the Application registered at Koin startup as its
 * context, plus five use cases resolved from the container by type.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.signin.SignInViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.definition.Definition

internal val SignInViewModelDefinition: Definition<SignInViewModel> = {
    SignInViewModel(
        applicationContext = androidApplication(),
        logInUseCase = get(),
        analyticsEventUseCase = get(),
        companyInputUseCase = get(),
        registerCompanyUseCase = get(),
        analyticsUseCase = get()
    )
}
