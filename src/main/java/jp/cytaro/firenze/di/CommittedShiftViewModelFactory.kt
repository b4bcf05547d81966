/*
 * Builds a CommittedShiftViewModel from one shop id supplied by the caller plus objects resolved
 * from the Koin scope, and its Function2<Scope, ParametersHolder, T> shape matches a Koin
 * definition lambda.
 */
package jp.cytaro.firenze.di

import android.app.Application

import androidx.lifecycle.SavedStateHandle

import jp.cytaro.firenze.shift.feature.shiftlist.committed.CommittedShiftViewModel
import jp.cytaro.firenze.shift.model.FirebaseShopId
import jp.cytaro.firenze.shift.usecase.GetCommittedListUseCase
import jp.cytaro.firenze.shift.usecase.GetDailyEntireShiftPdfUseCase
import jp.cytaro.firenze.shift.usecase.GetEntireShiftTableTermListUseCase
import jp.cytaro.firenze.shift.usecase.GetShopDetailUseCase
import jp.cytaro.firenze.shift.usecase.GetShopSettingUseCase
import jp.cytaro.firenze.shift.usecase.GetWeeklyEntireShiftPdfUseCase
import jp.cytaro.firenze.shift.usecase.SyncShiftUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CommittedShiftViewModelFactory : Function2<Scope, ParametersHolder, CommittedShiftViewModel> {
    /**
     * The shop id must be the first parameter the caller passes, or elementAt fails. Every other
     * argument comes from scope.get, which throws if no definition exists for that type. The
     * arguments are positional, so their order must follow the constructor.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): CommittedShiftViewModel = CommittedShiftViewModel(
        scope.get<SavedStateHandle>(), 
        scope.get<Application>(), 
        holder.elementAt<FirebaseShopId>(0, FirebaseShopId::class), 
        scope.get<GetShopSettingUseCase>(), 
        scope.get<GetShopDetailUseCase>(), 
        scope.get<GetCommittedListUseCase>(), 
        scope.get<SyncShiftUseCase>(), 
        scope.get<GetEntireShiftTableTermListUseCase>(), 
        scope.get<GetDailyEntireShiftPdfUseCase>(), 
        scope.get<GetWeeklyEntireShiftPdfUseCase>(), 
    )
}
