package jp.cytaro.firenze.di

import jp.cytaro.firenze.dao.NewAuthorityShopListDAO
import jp.cytaro.firenze.dao.NewAuthorityShopListDAOContract
import jp.cytaro.firenze.dao.NotificationServerDAO
import jp.cytaro.firenze.dao.NotificationServerDAOContract
import jp.cytaro.firenze.dao.VacancyRecruitmentServerDAO
import jp.cytaro.firenze.dao.VacancyRecruitmentServerDAOContract
import jp.cytaro.firenze.home.repositry.HomeRepository
import jp.cytaro.firenze.home.repositry.api.HomeApi
import jp.cytaro.firenze.openapi.authority.NewAuthorityUseCase
import jp.cytaro.firenze.openapi.shift.apis.DefaultApi
import jp.cytaro.firenze.repository.ApiEnvRepository
import jp.cytaro.firenze.repository.AuthorityRepositoryContract
import jp.cytaro.firenze.repository.PublicHolidayRepository
import jp.cytaro.firenze.repository.PublicHolidayRepositoryContract
import jp.cytaro.firenze.repository.VacancyRecruitmentRepository
import jp.cytaro.firenze.repository.VacancyRecruitmentRepositoryContract
import jp.cytaro.firenze.shift.feature.help.detail.HelpRecruitmentDetailViewModel
import jp.cytaro.firenze.shift.feature.help.list.HelpRecruitmentListViewModel
import jp.cytaro.firenze.shift.feature.shiftlist.ShiftTypeSelectViewModel
import jp.cytaro.firenze.shift.feature.shiftlist.autoinput.ShiftAutoInputConfigViewModel
import jp.cytaro.firenze.shift.feature.shiftlist.committed.CommittedShiftViewModel
import jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider
import jp.cytaro.firenze.shift.feature.shiftlist.confirm.ShiftConfirmViewModel
import jp.cytaro.firenze.shift.feature.shiftlist.datejump.ShiftDateJumpViewModel
import jp.cytaro.firenze.shift.feature.shiftlist.input.ShiftInputNotSelectableWorkTypeViewModel
import jp.cytaro.firenze.shift.feature.shiftlist.input.ShiftInputSelectableWorkTypeViewModel
import jp.cytaro.firenze.shift.feature.shiftlist.input.multi.ShiftInputMultiViewModel
import jp.cytaro.firenze.shift.feature.shiftlist.input.schedule.ShiftScheduleInputViewModel
import jp.cytaro.firenze.shift.feature.shiftlist.input.single.ShiftSingleInputViewModel
import jp.cytaro.firenze.shift.feature.shiftlist.list.ShiftListViewModel
import jp.cytaro.firenze.shift.feature.shiftlist.updateconfirm.ShiftUpdateConfirmViewModel
import jp.cytaro.firenze.shift.feature.vacancy.filter.ShopFilterSharedViewModel
import jp.cytaro.firenze.shift.feature.vacancy.filter.ShopFilterUseCase
import jp.cytaro.firenze.shift.feature.vacancy.vacancy.ShiftVacancyDetailSharedViewModel
import jp.cytaro.firenze.shift.feature.vacancy.vacancy.ShiftVacancyDetailUseCase
import jp.cytaro.firenze.shift.feature.vacancy.vacancy.ShiftVacancyListUseCase
import jp.cytaro.firenze.shift.feature.vacancy.vacancy.ShiftVacancyListViewModel
import jp.cytaro.firenze.shift.repository.ShiftPollingManager
import jp.cytaro.firenze.shift.repository.ShiftRepository
import jp.cytaro.firenze.shift.repository.ShiftRepositoryContract
import jp.cytaro.firenze.shift.repository.dao.ShiftLocalDBDAO
import jp.cytaro.firenze.shift.repository.dao.ShiftServerDAO
import jp.cytaro.firenze.shift.repository.dao.ShiftServerDAOContract
import jp.cytaro.firenze.shift.usecase.DeleteAllAutoInputSettingUseCase
import jp.cytaro.firenze.shift.usecase.DeleteAutoInputSettingUseCase
import jp.cytaro.firenze.shift.usecase.DeleteAutoShiftSettingIfNotMatchUseCase
import jp.cytaro.firenze.shift.usecase.DeleteLocalShiftUseCase
import jp.cytaro.firenze.shift.usecase.DeleteUnSubmittedShiftIfNotMatchUseCase
import jp.cytaro.firenze.shift.usecase.GetActiveShopUseCase
import jp.cytaro.firenze.shift.usecase.GetAutoInputAvailableShiftUseCase
import jp.cytaro.firenze.shift.usecase.GetAutoInputConfigUseCase
import jp.cytaro.firenze.shift.usecase.GetAutoInputShiftRequestUseCase
import jp.cytaro.firenze.shift.usecase.GetCommittedListUseCase
import jp.cytaro.firenze.shift.usecase.GetCompanySettingsUseCase
import jp.cytaro.firenze.shift.usecase.GetDailyEntireShiftPdfUseCase
import jp.cytaro.firenze.shift.usecase.GetEntireShiftTableTermListUseCase
import jp.cytaro.firenze.shift.usecase.GetNewestRequestRequirementUseCase
import jp.cytaro.firenze.shift.usecase.GetShiftListUseCase
import jp.cytaro.firenze.shift.usecase.GetShiftPatternListUseCase
import jp.cytaro.firenze.shift.usecase.GetShopDetailUseCase
import jp.cytaro.firenze.shift.usecase.GetShopSettingUseCase
import jp.cytaro.firenze.shift.usecase.GetSubmitRequestCommentUseCase
import jp.cytaro.firenze.shift.usecase.GetWeeklyEntireShiftPdfUseCase
import jp.cytaro.firenze.shift.usecase.RegisterAutoInputSettingUseCase
import jp.cytaro.firenze.shift.usecase.RegisterUnSubmittedShiftByAutoInputUseCase
import jp.cytaro.firenze.shift.usecase.RegisterUnSubmittedShiftUseCase
import jp.cytaro.firenze.shift.usecase.RunInitialShiftUseCase
import jp.cytaro.firenze.shift.usecase.StoreSubmitRequestCommentUseCase
import jp.cytaro.firenze.shift.usecase.SubmitShiftRequestUseCase
import jp.cytaro.firenze.shift.usecase.SyncShiftUseCase
import jp.cytaro.firenze.shift.usecase.help.ArchiveTalkRoomUseCase
import jp.cytaro.firenze.shift.usecase.help.CreateTalkRoomUseCase
import jp.cytaro.firenze.shift.usecase.help.EntryHelpRecruitmentUseCase
import jp.cytaro.firenze.shift.usecase.help.GetHelpRecruitmentDetailUseCase
import jp.cytaro.firenze.shift.usecase.help.GetHelpRecruitmentListUseCase
import jp.cytaro.firenze.shift.usecase.help.ShouldShowShopFilterUseCase
import org.koin.core.module.Module

// Registers the shift feature's view models, use cases, repositories,
// data access objects and API clients.
private fun Module.shiftDI(usesStubAPIServer: Boolean) {
    // --------------------【ViewModel】--------------------
    factory<ShiftTypeSelectViewModel> { shiftTypeSelectViewModel(this, it) }

    factory<ShiftListViewModel> { shiftListViewModel(this, it) }

    factory<CommittedShiftViewModel> { committedShiftViewModel(this, it) }
    
    factory<ShiftInputMultiViewModel> { shiftInputMultiViewModel(this, it) }

    factory<HelpRecruitmentListViewModel> { helpRecruitmentListViewModel(this, it) }

    factory<HelpRecruitmentDetailViewModel> { helpRecruitmentDetailViewModel(this, it) }

    factory<ShiftSingleInputViewModel> { shiftSingleInputViewModel(this, it) }

    factory<ShiftInputSelectableWorkTypeViewModel> { shiftInputSelectableWorkTypeViewModel(this, it) }

    factory<ShiftInputNotSelectableWorkTypeViewModel> { shiftInputNotSelectableWorkTypeViewModel(this, it) }

    factory<ShiftScheduleInputViewModel> { shiftScheduleInputViewModel(this, it) }

    factory<ShiftConfirmViewModel> { shiftConfirmViewModel(this, it) }

    factory<ShiftDateJumpViewModel> { shiftDateJumpViewModel(this, it) }

    factory<ShiftAutoInputConfigViewModel> { shiftAutoInputConfigViewModel(this, it) }

    factory<ShiftUpdateConfirmViewModel> { shiftUpdateConfirmViewModel(this, it) }

    factory<ShiftVacancyListViewModel> { shiftVacancyListViewModel(this, it) }

    factory<ShiftVacancyDetailSharedViewModel> { shiftVacancyDetailSharedViewModel(this, it) }

    factory<ShopFilterSharedViewModel> { shopFilterSharedViewModel(this, it) }


    // --------------------【UseCase】--------------------
    factory<GetActiveShopUseCase> { getActiveShopUseCase(this, it) }

    factory<GetCompanySettingsUseCase> { getCompanySettingsUseCase(this, it) }

    factory<GetNewestRequestRequirementUseCase> { getNewestRequestRequirementUseCase(this, it) }

    factory<GetShiftListUseCase> { getShiftListUseCase(this, it) }

    factory<GetCommittedListUseCase> { getCommittedListUseCase(this, it) }

    factory<GetEntireShiftTableTermListUseCase> { getEntireShiftTableTermListUseCase(this, it) }

    factory<GetWeeklyEntireShiftPdfUseCase> { getWeeklyEntireShiftPdfUseCase(this, it) }

    factory<GetDailyEntireShiftPdfUseCase> { getDailyEntireShiftPdfUseCase(this, it) }

    factory<DeleteAutoShiftSettingIfNotMatchUseCase> { deleteAutoShiftSettingIfNotMatchUseCase(this, it) }

    factory<DeleteLocalShiftUseCase> { deleteLocalShiftUseCase(this, it) }

    factory<DeleteUnSubmittedShiftIfNotMatchUseCase> { deleteUnSubmittedShiftIfNotMatchUseCase(this, it) }

    factory<DeleteAllAutoInputSettingUseCase> { deleteAllAutoInputSettingUseCase(this, it) }

    factory<RunInitialShiftUseCase> { runInitialShiftUseCase(this, it) }

    factory<GetShopDetailUseCase> { getShopDetailUseCase(this, it) }

    factory<GetAutoInputConfigUseCase> { getAutoInputConfigUseCase(this, it) }

    factory<GetSubmitRequestCommentUseCase> { getSubmitRequestCommentUseCase(this, it) }

    factory<GetAutoInputAvailableShiftUseCase> { getAutoInputAvailableShiftUseCase(this, it) }

    factory<GetShiftPatternListUseCase> { getShiftPatternListUseCase(this, it) }

    factory<GetShopSettingUseCase> { getShopSettingUseCase(this, it) }
    factory<StoreSubmitRequestCommentUseCase> { storeSubmitRequestCommentUseCase(this, it) }

    factory<RegisterUnSubmittedShiftUseCase> { registerUnSubmittedShiftUseCase(this, it) }

    factory<RegisterAutoInputSettingUseCase> { registerAutoInputSettingUseCase(this, it) }

    factory<RegisterUnSubmittedShiftByAutoInputUseCase> { registerUnSubmittedShiftByAutoInputUseCase(this, it) }

    factory<GetAutoInputShiftRequestUseCase> { getAutoInputShiftRequestUseCase(this, it) }

    factory<DeleteAutoInputSettingUseCase> { deleteAutoInputSettingUseCase(this, it) }

    factory<SyncShiftUseCase> { syncShiftUseCase(this, it) }

    factory<SubmitShiftRequestUseCase> { submitShiftRequestUseCase(this, it) }

    factory<ShiftVacancyListUseCase> { shiftVacancyListUseCase(this, it) }

    factory<ShiftVacancyDetailUseCase> { shiftVacancyDetailUseCase(this, it) }

    factory<GetHelpRecruitmentListUseCase> { getHelpRecruitmentListUseCase(this, it) }

    factory<ShouldShowShopFilterUseCase> { shouldShowShopFilterUseCase(this, it) }

    factory<GetHelpRecruitmentDetailUseCase> { getHelpRecruitmentDetailUseCase(this, it) }

    factory<CreateTalkRoomUseCase> { createTalkRoomUseCase(this, it) }

    factory<EntryHelpRecruitmentUseCase> { entryHelpRecruitmentUseCase(this, it) }

    factory<ArchiveTalkRoomUseCase> { archiveTalkRoomUseCase(this, it) }

    factory<ShopFilterUseCase> { shopFilterUseCase(this, it) }

    // NewAuthorityUseCase comes from the openapi.authority package but is registered with the
    // shift use cases. It resolves by type like the rest.
    factory<NewAuthorityUseCase> { newAuthorityUseCase(this, it) }


    // --------------------【Repository】--------------------
    factory<AuthorityRepositoryContract> { authorityRepositoryContract(this, it) }

    // ShiftRepository and ShiftRepositoryContract are two separate single definitions with their
    // own factory functions. Koin keeps one instance per definition, so injecting the concrete
    // type and injecting the contract can yield two different objects unless the contract's
    // factory resolves the concrete single.
    single<ShiftRepository> { shiftRepository(this, it) }

    // Keep this registered next to ShiftRepository. Code that asks for the contract resolves only
    // this definition, not the concrete one.
    single<ShiftRepositoryContract> { shiftRepositoryContract(this, it) }

    single<HomeRepository> { homeRepository(this, it) }

    single<VacancyRecruitmentRepository> { vacancyRecruitmentRepository(this, it) }
    // This follows the same concrete-plus-contract pairing as ShiftRepository. Each binding is its
    // own singleton definition.
    single<VacancyRecruitmentRepositoryContract> { vacancyRecruitmentRepositoryContract(this, it) }


    // --------------------【DAO】--------------------
    single<ShiftServerDAO> { shiftServerDAO(this, it) }

    single<NewAuthorityShopListDAO> { newAuthorityShopListDAO(this, it) }

    // This is a separate singleton from ShiftServerDAO above. It is distinct unless its factory
    // delegates to that definition.
    single<ShiftServerDAOContract> { shiftServerDAOContract(this, it) }

    single<NotificationServerDAO> { notificationServerDAO(this, it) }

    single<NotificationServerDAOContract> { notificationServerDAOContract(this, it) }

    single<VacancyRecruitmentServerDAO> { vacancyRecruitmentServerDAO(this, it) }
    // This is the contract binding for VacancyRecruitmentServerDAO, kept as its own definition.
    single<VacancyRecruitmentServerDAOContract> { vacancyRecruitmentServerDAOContract(this, it) }

    single<ShiftLocalDBDAO> { shiftLocalDBDAO(this, it) }

    // The public holiday repository is registered in the DAO section, but it is still a singleton
    // under both its concrete and contract types.
    single<PublicHolidayRepository> { publicHolidayRepository(this, it) }

    single<PublicHolidayRepositoryContract> { publicHolidayRepositoryContract(this, it) }


    // --------------------【API】--------------------
    single<ApiEnvRepository> { apiEnvRepository(this, it) }

    // Only the shift API client's factory gets usesStubAPIServer, so the stub switch affects that
    // client alone. Every other API below is built without it. The factory also resolves
    // ApiEnvRepository eagerly through get(), so the ApiEnvRepository single above must stay
    // registered in the same container.
    single<DefaultApi> { initShiftDefaultApi(get<ApiEnvRepository>(), usesStubAPIServer) }

    // The shift, notification, authority, coupon and switch_company clients all have the simple
    // name DefaultApi. They are told apart only by the fully qualified type used as the Koin key.
    // Importing a second DefaultApi would make the unqualified shift binding ambiguous.
    single<jp.cytaro.firenze.openapi.notification.apis.DefaultApi> { notificationDefaultApi(this, it) }

    single<HomeApi> { homeApi(this, it) }

    // This DAO contract is registered in the API section. Koin resolves by type, not by order of
    // declaration, so its position here does not matter.
    single<NewAuthorityShopListDAOContract> { newAuthorityShopListDAOContract(this, it) }

    single<jp.cytaro.firenze.openapi.authority.DefaultApi> { authorityDefaultApi(this, it) }

    single<jp.cytaro.firenze.openapi.coupon.api.DefaultApi> { couponDefaultApi(this, it) }

    single<jp.cytaro.firenze.openapi.switch_company.apis.DefaultApi> { switchCompanyDefaultApi(this, it) }

    // --------------------【その他】--------------------
    factory<ShiftResourceProvider> { shiftResourceProvider(this, it) }
    // A single polling manager is shared app-wide. Making it a factory would start a separate
    // poller for every injection site.
    single<ShiftPollingManager> { shiftPollingManager(this, it) }
}
