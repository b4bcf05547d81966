/*
 * Koin factory for ShiftDateJumpViewModel that needs the caller to pass a shop id, with the
 * remaining arguments resolved from the scope and the Android Application.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.shift.feature.shiftlist.datejump.ShiftDateJumpViewModel
import jp.cytaro.firenze.shift.model.FirebaseShopId
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ShiftDateJumpViewModelDefinition : (org.koin.core.scope.Scope, ParametersHolder) -> ShiftDateJumpViewModel {
    override fun invoke(scope: Scope, holder: ParametersHolder): ShiftDateJumpViewModel {
        // Read from parameter 0, so callers pass parametersOf(shopId).
        val id: FirebaseShopId = holder.elementAt(0, FirebaseShopId::class)
        // The shop id is the third argument, right after the Application.
        return ShiftDateJumpViewModel(
                scope.get(),
                scope.androidApplication(),
                id,
                scope.get(),
                scope.get()
        )
    }
}
