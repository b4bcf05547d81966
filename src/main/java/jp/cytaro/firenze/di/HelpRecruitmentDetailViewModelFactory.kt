/*
 * Koin factory for the help recruitment detail screen's view model. It combines dependencies
 * resolved from the scope with a HelpRecruitmentId the caller passes as an injection parameter, so
 * one view model instance is tied to one recruitment.
 */
package jp.cytaro.firenze.di

import android.app.Application
import jp.cytaro.firenze.common.UserTalkRoomUseCase
import jp.cytaro.firenze.shift.feature.help.detail.HelpRecruitmentDetailViewModel
import jp.cytaro.firenze.shift.model.HelpRecruitmentId
import jp.cytaro.firenze.shift.usecase.help.ArchiveTalkRoomUseCase
import jp.cytaro.firenze.shift.usecase.help.CreateTalkRoomUseCase
import jp.cytaro.firenze.shift.usecase.help.EntryHelpRecruitmentUseCase
import jp.cytaro.firenze.shift.usecase.help.GetHelpRecruitmentDetailUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HelpRecruitmentDetailViewModelFactory : Function2<Scope, ParametersHolder, HelpRecruitmentDetailViewModel> {
    override fun invoke(viewModel: Scope, holder: ParametersHolder): HelpRecruitmentDetailViewModel {
        // The id must be the first injection parameter; elementAt throws if no parameter was
        // supplied or the first one is not a HelpRecruitmentId.
        val id: HelpRecruitmentId = holder.elementAt(0, HelpRecruitmentId::class)
        // Arguments are positional: the Application, then the detail, create, archive, user talk
        // room and entry use cases, all from the scope named viewModel, then the id.
        return HelpRecruitmentDetailViewModel(
            viewModel.get<Application>(),
            viewModel.get<GetHelpRecruitmentDetailUseCase>(),
            viewModel.get<CreateTalkRoomUseCase>(),
            viewModel.get<ArchiveTalkRoomUseCase>(),
            viewModel.get<UserTalkRoomUseCase>(),
            viewModel.get<EntryHelpRecruitmentUseCase>(),
            id
        )
    }
}
