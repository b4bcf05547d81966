/*
 * Builds ShiftInputMultiViewModel for Koin. Five values come from the scope: a handle, the
 * application and three use cases. Three more values are passed by the caller in a fixed order:
 * shop id, request requirement, then required day.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.shift.feature.shiftlist.input.multi.ShiftInputMultiViewModel
import jp.cytaro.firenze.shift.model.FirebaseShopId
import jp.cytaro.firenze.shift.model.ShiftDate
import jp.cytaro.firenze.shift.model.ShiftRequestRequirement
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * ShiftInputMultiViewModel定義
 *
 */
internal object ShiftInputMultiViewModelDefinition : Function2<Scope, ParametersHolder, ShiftInputMultiViewModel> {
    override fun invoke(viewModel: Scope, holder: ParametersHolder): ShiftInputMultiViewModel {
        // Index 0 must hold the FirebaseShopId. If that position is missing, Koin throws.
        val firebaseShopId = holder.elementAt<FirebaseShopId>(0, FirebaseShopId::class)
        // Index 1 is read as the Define subtype of ShiftRequestRequirement, not as the base type.
        val requestRequirement = holder.elementAt<ShiftRequestRequirement.Define>(1, ShiftRequestRequirement.Define::class)
        // Index 2 holds the ShiftDate.RequestRequireDay, which is passed on as requestRequireDay.
        val mulRequestRequireDate = holder.elementAt<ShiftDate.RequestRequireDay>(2, ShiftDate.RequestRequireDay::class)
        // The arguments here are named, so reordering them is harmless. Only the index order of
        // the caller's parameters matters.
        return ShiftInputMultiViewModel(
            handle = viewModel.get(),
            application = viewModel.get(),
            firebaseShopId = firebaseShopId,
            getShiftListUseCase = viewModel.get(),
            getShopDetailUseCase = viewModel.get(),
            registerUnSubmittedShiftUseCase = viewModel.get(),
            requestRequireDay = mulRequestRequireDate,
            shiftRequestRequirement = requestRequirement,
        )
    }
}
