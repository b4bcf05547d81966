/*
 * Builds a ShiftUpdateConfirmViewModel for Koin from dependencies resolved from the scope, plus a
 * ShiftRequestRequirement.Define that the caller passes as the first injection parameter.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.shift.feature.shiftlist.updateconfirm.ShiftUpdateConfirmViewModel
import jp.cytaro.firenze.shift.model.ShiftRequestRequirement

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ShiftUpdateConfirmViewModelDefinition: Function2<Scope, ParametersHolder, ShiftUpdateConfirmViewModel> {
    /**
     * The requirement at index 0 is read as the Define subtype, so callers must pass that subtype
     * and not some other ShiftRequestRequirement.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): ShiftUpdateConfirmViewModel =
        ShiftUpdateConfirmViewModel(
            handle = scope.get(),
            // first injection parameter
            shiftRequestRequirement = holder.elementAt(0, ShiftRequestRequirement.Define::class),
            registerUnSubmittedShiftByAutoInputUseCase = scope.get(),
            getAutoInputConfigUseCase = scope.get(),
        )
}
