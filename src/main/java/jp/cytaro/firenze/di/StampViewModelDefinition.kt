/*
 * Creates a StampViewModel whose single constructor argument is resolved from the scope by its
 * declared type. Parameters passed at lookup are ignored.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.stamp.StampViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StampViewModelDefinition : Function2<Scope, ParametersHolder, StampViewModel> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): StampViewModel {
        return StampViewModel(
            scope.get()
        )
    }
}
