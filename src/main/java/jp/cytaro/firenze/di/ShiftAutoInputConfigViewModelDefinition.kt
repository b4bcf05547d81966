/*
 * Koin factory for ShiftAutoInputConfigViewModel that combines five scope-resolved dependencies
 * with a shop id supplied by the caller at injection time.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.shift.feature.shiftlist.autoinput.ShiftAutoInputConfigViewModel
import jp.cytaro.firenze.shift.model.FirebaseShopId
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ShiftAutoInputConfigViewModelDefinition : (org.koin.core.scope.Scope, ParametersHolder) -> ShiftAutoInputConfigViewModel {
    override fun invoke(scope: Scope, holder: ParametersHolder): ShiftAutoInputConfigViewModel {
        // The caller must pass the FirebaseShopId as the first parameter, for example
        // parametersOf(shopId).
        val id: FirebaseShopId = holder.elementAt(0, FirebaseShopId::class)
        // The shop id is the last constructor argument, after the five scope-resolved ones.
        return ShiftAutoInputConfigViewModel(
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                id
        )
    }
}
