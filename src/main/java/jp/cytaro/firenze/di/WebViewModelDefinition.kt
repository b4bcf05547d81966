package jp.cytaro.firenze.di

import jp.cytaro.firenze.web.WebViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * WebViewModel DI definition
 */
val WebViewModelDefinition = { scope: Scope, _: ParametersHolder ->
    WebViewModel(
        scope.get()
    )
}
