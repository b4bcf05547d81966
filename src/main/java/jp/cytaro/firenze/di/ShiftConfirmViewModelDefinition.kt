/*
 * Koin factory for ShiftConfirmViewModel that mixes scope-resolved dependencies and the Android
 * Application with three values the caller supplies, which must be passed in the order read below.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.shift.feature.shiftlist.confirm.ShiftConfirmViewModel
import jp.cytaro.firenze.shift.model.FirebaseShopId
import jp.cytaro.firenze.shift.model.ShiftRequestRequirement
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ShiftConfirmViewModelDefinition : (org.koin.core.scope.Scope, ParametersHolder) -> ShiftConfirmViewModel {
    override fun invoke(scope: Scope, holder: ParametersHolder): ShiftConfirmViewModel {
        // Parameter 0 must be the FirebaseShopId.
        val id: FirebaseShopId = holder.elementAt(0, FirebaseShopId::class)
        // Parameter 1 is a String handed to the view model as its fourth argument.
        val s: String = holder.elementAt(1, String::class)
        // Parameter 2 is the requirement's Define variant, not any ShiftRequestRequirement.
        val define: ShiftRequestRequirement.Define = holder.elementAt(2, ShiftRequestRequirement.Define::class)
        // The three caller values sit between the Application and the four trailing scope-resolved
        // arguments.
        return ShiftConfirmViewModel(
                scope.get(),
                scope.androidApplication(),
                id,
                s,
                define,
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get()
        )
    }
}
