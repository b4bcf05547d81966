/*
 * Builds a ShiftListViewModel for Koin, combining dependencies resolved from the scope with one
 * FirebaseShopId that the caller supplies through the parameter holder.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.shift.feature.shiftlist.list.ShiftListViewModel
import jp.cytaro.firenze.shift.model.FirebaseShopId

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ShiftListViewModelDefinition: Function2<Scope, ParametersHolder, ShiftListViewModel> {
    /**
     * Callers must pass a FirebaseShopId as the first injection parameter; elementAt throws if no
     * parameter sits at index 0.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): ShiftListViewModel =
        ShiftListViewModel(
            handle = scope.get(),
            application = scope.get(),
            // first injection parameter
            firebaseShopId = holder.elementAt(0, FirebaseShopId::class),
            getShiftListUseCase = scope.get(),
            getShopDetailUseCase = scope.get(),
            deleteLocalShiftUseCase = scope.get(),
        )
}
