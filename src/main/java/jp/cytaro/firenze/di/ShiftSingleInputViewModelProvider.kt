/*
 * Creates a ShiftSingleInputViewModel from two positional Koin parameters plus the
 * SavedStateHandle, Application, resource provider and both use cases resolved from the scope.
 */
package jp.cytaro.firenze.di

import android.app.Application

import androidx.lifecycle.SavedStateHandle

import jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider
import jp.cytaro.firenze.shift.feature.shiftlist.input.single.ShiftSingleInputViewModel
import jp.cytaro.firenze.shift.model.ShiftDate
import jp.cytaro.firenze.shift.model.ShiftRequestRequirement
import jp.cytaro.firenze.shift.usecase.GetShiftListUseCase
import jp.cytaro.firenze.shift.usecase.RegisterUnSubmittedShiftUseCase

import kotlin.jvm.functions.Function2

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("unused")
internal object ShiftSingleInputViewModelProvider : 
    Function2<Scope, ParametersHolder, ShiftSingleInputViewModel> {
    override fun invoke(
        guessScope: Scope,
        guessParameters: ParametersHolder
    ) = guessParameters.run {
        // Position 0 must hold a ShiftRequestRequirement.Define; elementAt throws if the parameter
        // is missing or of another type.
        val data0: ShiftRequestRequirement.Define = elementAt(0, ShiftRequestRequirement.Define::class)
        // Position 1 holds the ShiftDate.RequestRequireDay, so callers pass parametersOf(define,
        // day) in that order.
        val data1: ShiftDate.RequestRequireDay = elementAt(1, ShiftDate.RequestRequireDay::class)
        // Dependencies are resolved in this order before construction
        val handle: SavedStateHandle = guessScope.get()
        val application: Application = guessScope.androidApplication()
        val registerUnSubmittedShiftUseCase: RegisterUnSubmittedShiftUseCase = guessScope.get()
        val resourceProvider: ShiftResourceProvider = guessScope.get()
        val getShiftListUseCase: GetShiftListUseCase = guessScope.get()
        // The constructor takes the day before the requirement and the resource provider before
        // both use cases, an order that differs from how the values were fetched.
        ShiftSingleInputViewModel(
            handle,
            application,
            resourceProvider,
            getShiftListUseCase,
            registerUnSubmittedShiftUseCase,
            data1,
            data0
        )
    }
}
