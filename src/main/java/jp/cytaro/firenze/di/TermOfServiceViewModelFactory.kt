/*
 * Koin factory that builds the terms of service view model from a handle and a use case resolved
 * from the scope.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.setting.termOfService.TermOfServiceViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TermOfServiceViewModelFactory: (Scope, ParametersHolder) -> TermOfServiceViewModel {
	/**
	 * androidApplication() throws unless Koin was started with an Android context, so this factory
	 * needs that setup.
	 */
	override fun invoke(scope: Scope, params: ParametersHolder): TermOfServiceViewModel = TermOfServiceViewModel(
		handle = scope.get(),
		application = scope.androidApplication(),
		useCase = scope.get(),
	)
}
