/*
 * Builds HelpRecruitmentListViewModel for Koin. It combines four dependencies from the scope with
 * a shop id that the caller passes in when the view model is resolved.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.shift.feature.help.list.HelpRecruitmentListViewModel
import jp.cytaro.firenze.shift.model.FirebaseShopId
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * テンポラリ－ViewModelの定義
 *
 */
internal object HelpRecruitmentListViewModelDefinition : Function2<Scope, ParametersHolder, HelpRecruitmentListViewModel> {
    override fun invoke(viewModel: Scope, holder: ParametersHolder): HelpRecruitmentListViewModel {
        // The caller must pass the FirebaseShopId as the first parameter. If index 0 is missing,
        // Koin throws instead of building the view model.
        val firebaseShopId = holder.elementAt<FirebaseShopId>(0, FirebaseShopId::class)

        // All other arguments come from the scope and are matched by their parameter types.
        return HelpRecruitmentListViewModel(
            application = viewModel.get(),
            getHelpRecruitmentListUseCase = viewModel.get(),
            shopFilterUseCase = viewModel.get(),
            shouldShowShopFilterUseCase = viewModel.get(),
            firebaseShopId = firebaseShopId,
        )
    }
}
