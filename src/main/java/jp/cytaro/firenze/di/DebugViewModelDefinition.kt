package jp.cytaro.firenze.di

import jp.cytaro.firenze.debug.DebugViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * [DebugViewModel]
 */
internal val DebugViewModelDefinition = { scope: Scope, _: ParametersHolder ->
    DebugViewModel(
        scope.get()
    )
}
