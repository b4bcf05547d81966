/*
 * Assembles one Koin Module for the whole app. createValvaTorDIModule first runs per-feature
 * extension functions on the module receiver, then adds its own view model, use case, repository
 * and DAO bindings. Most bindings hand construction to callables that receive the resolving Scope
 * and the caller's ParametersHolder. Two inputs thread through: configInitializer is captured by
 * the config repository and several DAO definitions, and usesStubAPIServer reaches shiftDI,
 * analytics and qr and is handed to API client definitions through parametersOf. The talk room
 * registrations share one qualifier map, so a room's TalkRoomType picks its use case and the
 * singles that use case reads.
 */
package jp.cytaro.firenze.di

import android.provider.Settings
import jp.cytaro.firenze.dao.NewAuthorityShopListDAO
import jp.cytaro.firenze.dao.NewAuthorityShopListDAOContract
import jp.cytaro.firenze.dao.NotificationServerDAO
import jp.cytaro.firenze.dao.NotificationServerDAOContract
import jp.cytaro.firenze.dao.UserServerDAOContract
import jp.cytaro.firenze.dao.VacancyRecruitmentServerDAO
import jp.cytaro.firenze.dao.VacancyRecruitmentServerDAOContract
import jp.cytaro.firenze.entities.HighlightElement
import jp.cytaro.firenze.entities.UserTalkRoomProfile
import jp.cytaro.firenze.home.repositry.HomeRepository
import jp.cytaro.firenze.home.repositry.api.HomeApi
import jp.cytaro.firenze.my_page.edit_my_profile.EditMyProfileUseCase
import jp.cytaro.firenze.my_page.edit_my_profile.EditMyProfileViewModel
import jp.cytaro.firenze.openapi.authority.NewAuthorityUseCase
import jp.cytaro.firenze.openapi.shift.apis.DefaultApi
import jp.cytaro.firenze.qr.qr
import jp.cytaro.firenze.repository.ApiEnvRepository
import jp.cytaro.firenze.repository.AuthorityRepositoryContract
import jp.cytaro.firenze.repository.NewAuthorityShopListRepository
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
import jp.cytaro.firenze.shift.repository.dao.HelpRecruitmentServerDAO
import jp.cytaro.firenze.shift.repository.dao.ShiftLocalDBDAO
import jp.cytaro.firenze.shift.repository.dao.ShiftServerDAO
import jp.cytaro.firenze.shift.repository.dao.ShiftServerDAOContract
import jp.cytaro.firenze.shift.repository.help.HelpRecruitmentRepository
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
import jp.cytaro.firenze.talk.list.repository.TalkRoomListRepository
import jp.cytaro.firenze.talk.talk_room.TalkRoomType
import jp.cytaro.firenze.talk.talk_room.TalkRoomUseCase
import jp.cytaro.firenze.talk.talk_room.TalkRoomViewModel
import jp.cytaro.firenze.talk.talk_room.repository.TalkRoomRepository
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module

// Builds the app's Koin module: the feature registrations first, then the view models,
// use cases, repositories and DAOs.
fun createValvaTorDIModule(
    configInitializer: ConfigInitializer,
    usesStubAPIServer: Boolean,
): Module = module {
    // Maps every TalkRoomType constant to a named qualifier. The same map goes to talkRoom, where
    // it is used both to register the qualified definitions and to look them up, so registration
    // and lookup for a type use equal qualifiers. Because values() covers every constant, getValue
    // on this map never throws for a TalkRoomType key.
    val ttrToQualifier = TalkRoomType.values().associateWith { named(it) }
    // The feature helpers add their definitions to this same module before the bindings below.
    // Their order here does not set build order, since Koin runs a single's lambda when it is
    // first resolved and a factory's lambda on each resolution.
    myPage()
    profileEdit()
    stamp()
    imageViewer()
    talkRoom(ttrToQualifier)
    talkSearch()
    // Only shiftDI, analytics and qr receive usesStubAPIServer. The other helpers take no
    // arguments, apart from talkRoom's qualifier map.
    shiftDI(usesStubAPIServer)
    analytics(usesStubAPIServer)
    qr(usesStubAPIServer)

    // In each of these lambdas, this is the Scope doing the resolution and it is the
    // ParametersHolder given by the caller of get or inject, so a caller's parameters go straight
    // to the definition. factory reruns the lambda on every resolution, giving a new object each
    // time.
    factory { DebugViewModelDefinition(this, it) }

    factory { BaseViewModelDefinition(this, it) }
    factory { SignInViewModelDefinition(this, it) }
    factory { MainViewModelFactory(this, it) }
    // The home screen runs home.feature's HomeViewModel; the older home.HomeViewModel that
    // HomeViewModelFactory builds exists nowhere, so only this one is registered.
    factory { HomeViewModelDefinition(this, it) }
    factory { SettingViewModelFactory(this, it) }
    factory { TermOfServiceViewModelFactory(this, it) }
    factory { UpdatePasswordViewModelFactory(this, it) }
    factory { WebViewModelDefinition(this, it) }
    factory { ValvaTorDIModuleLambda11(this, it) }
    factory { ValvaTorDIModuleLambda12(this, it) }
    factory { ValvaTorDIModuleLambda13(this, it) }
    factory { ValvaTorDIModuleLambda14(this, it) }

    factory { ValvaTorDIModuleLambda15(this, it) }
    factory { ValvaTorDIModuleLambda16(this, it) }
    factory { ValvaTorDIModuleLambda17(this, it) }
    factory { ValvaTorDIModuleLambda18(this, it) }
    factory { ValvaTorDIModuleLambda19(this, it) }
    factory { CouponDetailViewModelDefinition(this, it) }
    // Unlike its neighbours, this definition ignores the caller's parameters and passes a fresh
    // parametersOf(usesStubAPIServer) instead. The stub flag is therefore the only parameter it
    // sees, and anything passed to get for this type is dropped.
    factory { CouponQuestionnaireViewModelDefinition(this, parametersOf(usesStubAPIServer)) }
    factory { CouponAllShopViewModelDefinition(this, it) }
    factory { CouponShopViewModelDefinition(this, it) }
    factory { CouponSettingViewModelDefinition(this, it) }
    factory { GroupCouponSettingViewModelDefinition(this, it) }
    factory { CouponTermsViewModelDefinition(this, it) }

    // Registered as single, so one instance is shared for the container's lifetime. The parameters
    // given on the first resolution are the only ones used; later callers' parameters are never
    // seen.
    single { AppUpdateCheckerDefinition(this, it) }

    // The use cases here are factories, so each resolution builds its own instance and no state is
    // shared between consumers through them.
    factory { BaseUseCaseDefinition(this, it) }
    factory { CompanyInputUseCaseDefinition(this, it) }
    factory { RegisterCompanyUseCaseFactory(this, it) }
    factory { SwitchCompanyUseCaseFactory(this, it) }
    factory { MainUseCaseFactory(this, it) }
    factory { HomeUseCaseFactory(this, it) }
    factory { GetEngagementSurveyUseCaseFactory(this, it) }
    factory { GetShouldShowNewScreenUseCaseFactory(this, it) }
    factory { GetCompanyServiceUseCaseFactory(this, it) }
    factory { GetShouldShowContactHqUseCaseFactory(this, it) }
    factory { GetShopListUseCaseFactory(this, it) }
    factory { GetShouldShowShiftUseCaseFactory(this, it) }
    factory { GetQRCodeImageUseCaseFactory(this, it) }
    factory { GetUserUseCaseFactory(this, it) }
    factory { GetMaintenanceUseCaseFactory(this, it) }
    factory { PrefetchWebViewUseCaseFactory(this, it) }
    factory { SideMenuUseCaseFactory(this, it) }
    factory { CreateNotificationChannelUseCaseFactory(this, it) }
    factory { SettingUseCaseFactory(this, it) }
    factory { TermOfServiceUseCaseFactory(this, it) }
    factory { UpdatePasswordUseCaseFactory(this, it) }
    factory { UserInputUseCaseFactory(this, it) }
    factory { PDFViewerUseCaseFactory(this, it) }
    factory { GetNoticeSummaryListUseCaseFactory(this, it) }
    factory { OpenInformationSummaryListUseCaseFactory(this, it) }
    factory { ObserveActiveShopFlowUseCaseDefinition(this, it) }

    factory { NotificationHistoryListUseCaseDefinition(this, it) }

    factory { AnalyticsEventUseCaseDefinition(this, it) }

    // Unlike the surrounding use cases, this is a single, so every consumer shares one instance
    // and any state it holds.
    single { LogInUseCaseDefinition(this, it) }

    factory { FcmUseCaseDefinition(this, it) }
    factory { GetIntentFromPayloadUseCaseDefinition(this, it) }
    factory { RunExceptionNotificationUseCaseDefinition(this, it) }
    factory { CreatePendingIntentUseCaseDefinition(this, it) }

    factory { CouponUseCaseDefinition(this, it) }
    factory { GetGroupCompaniesUseCaseFactory(this, it) }
    factory { GetGroupCouponDetailUseCaseFactory(this, it) }
    factory { UseGroupCouponUseCaseFactory(this, it) }
    factory { GetCurrentCouponCompanyUseCaseFactory(this, it) }
    factory { GetGroupCouponSettingUseCaseFactory(this, it) }
    factory { SetGroupCouponSettingUseCaseFactory(this, it) }
    factory { SetCurrentCouponCompanyUseCaseFactory(this, it) }
    factory { GetGroupCouponInfoUseCaseFactory(this, it) }
    factory { GetGroupCouponShopsUseCaseFactory(this, it) }
    factory { GetIDCardParamsUseCaseFactory(this, it) }

    // From here on the repositories and DAOs are singles, each built once on first resolution and
    // then reused.
    single { AuthRepositoryDefinition(this, it) }
    // The qualifier named("sendErrorLog") keeps this single apart from the unqualified definition
    // above. Only a lookup that passes that same qualifier reaches it, and it is built and held
    // separately from the other one.
    single(named("sendErrorLog")) {
        AuthRepositoryDefinitionCopy(this, it)
    }
    single { CompanyRepositoryDefinition(this, it) }
    // ConfigRepositoryFromInitializer is first called with configInitializer, and its result is
    // then invoked with the scope and parameters. The initializer captured when the module was
    // created is therefore the one used whenever this single is built. The same two-step call is
    // used for the authentication DAO, the local config DAO and ValvaTorDIModuleLambda111 and 112.
    single {
        ConfigRepositoryFromInitializer(configInitializer)(this, it)
    }
    single { ConfigRepositoryContractResolver(this, it) }
    single { UserRepository3Factory(this, it) }
    single { UserRepositoryContractResolver(this, it) }
    // bind adds HelpRecruitmentRepository as a second type for this definition, so resolving
    // either type returns the same single instance.
    single { HelpRecruitmentRepositoryFactory(this, it) }.bind<HelpRecruitmentRepository>()
    single { ShopRepositoryFactory(this, it) }
    single { ShopRepositoryContractResolver(this, it) }
    single { MemberRepository3Factory(this, it) }
    single { MemberRepositoryContractResolver(this, it) }
    single { RoleRepositoryFactory(this, it) }
    single { AccessControlRepositoryFactory(this, it) }
    single { NoticeRepositoryFactory(this, it) }
    single { NoticeRepositoryContractResolver(this, it) }
    single { NotificationHistoryRepositoryFactory(this, it) }
    single { NotificationHistoryRepositoryContractFactory(this, it) }
    single { ImageCacheRepositoryFactory(this, it) }
    single { UserInputDaoFactory(this, it) }
    single { UserInputRepository2Factory(this, it) }
    single { UserInputRepositoryContractFactory(this, it) }
    single { CacheRepositoryContractFactory(this, it) }
    single { LogRepositoryFactory(this, it) }
    single { LogRepositoryContractFactory(this, it) }
    single { UserMemberRepositoryContractFactory(this, it) }
    single { ClientConfigRepositoryFactory(this, it) }
    single { EmployeePhotoRepositoryFactory(this, it) }
    single { CouponRepositoryDefinition(this, it) }

    single {
        // Built with the same configInitializer as the config repository, captured when the module
        // was created rather than resolved from the container.
        AuthenticationDAODefinition(configInitializer)(this, it)
    }
    single { CacheDaoDefinition(this, it) }
    single {
        LocalConfigDAODefinition(configInitializer)(this, it)
    }
    single { ServerAccessDAODefinition(this, it) }
    single { QRCodeImageDBDAODefinition(this, it) }
    single { QRCodeImageServerDAOContractDefinition(this, it) }

    single { UserMemberServerDAODefinition(this, it) }
    single { UserMemberDBDAODefinition(this, it) }
    single { NotificationHistoryServerDAOContractDefinition(this, it) }
    // Same pattern as the repository above: bind makes get<HelpRecruitmentServerDAO>() return this
    // single as well.
    single { ValvaTorDIModuleLambda110(this, it) }.bind<HelpRecruitmentServerDAO>()
    single { ValvaTorDIModuleLambda111(configInitializer)(this, it) }
    single {
        ValvaTorDIModuleLambda112(configInitializer)(this, it)
    }

    single { ValvaTorDIModuleLambda113(this, it) }

    // FirebaseAnalytics.getInstance needs a Context, which androidContext() resolves from the
    // container; the module therefore depends on a Context being provided elsewhere, typically
    // through androidContext at Koin start.
    single { ValvaTorDIModuleLambda114(this, it) }
}

/**
 * Reads the device's Settings.Secure.ANDROID_ID through the Application's ContentResolver, so it
 * needs an Application registered with the Koin container; androidApplication() fails otherwise.
 * The result is never null: when the lookup yields null, the fixed literal below is returned, and
 * every device in that case gets the same string.
 */
internal fun Scope.getUniqueID(): String {
    val uniqueVal = androidApplication().contentResolver.run {
        Settings.Secure.getString(
            this,
            Settings.Secure.ANDROID_ID
        )
    }
    // Settings.Secure.getString can return null when the setting is absent. This branch turns that
    // case into the fallback, so the declared non-null String return type holds.
    return if (uniqueVal != null) {
        uniqueVal
    } else {
        //なんでもいいからとりあえず文字列を返す
        "0000000000000000"
    }
}

/************* マイページ ***************/
private fun Module.myPage() {
    //マイページトップ
    viewModel { EmployeeIDCardSharedViewModelFactory(this, it) }
    // viewModel definitions tie each instance to the ViewModelStoreOwner that requests it, so the
    // same owner gets the same instance back across configuration changes, unlike a plain factory.
    viewModel { EmployeePhotoRegistViewModelFactory(this, it) }
    viewModel { EmployeePhotoPolicyViewModelDefinition(this, it) }
    // factory builds a new use case on each get(), so each of the three view models above receives
    // its own instance.
    factory { EmployeeIDCardUseCaseDefinition(this, it) }
}

//プロフィール編集
private fun Module.profileEdit() {
    // Both are declared with factory rather than viewModel, and the type argument fixes the
    // binding type. Each get returns a new EditMyProfileViewModel that Koin itself does not place
    // in any ViewModelStore.
    factory<EditMyProfileViewModel> { EditMyProfileViewModelDefinition(this, it) }
    factory<EditMyProfileUseCase> { EditMyProfileUseCaseDefinition(this, it) }
}

/**
 * Two owner-scoped view models and one use case for talk search. The use case is a factory, so
 * each resolution gets its own instance.
 */
private fun Module.talkSearch() {
    viewModel { TalkSearchSharedStateViewModelDefinition(this, it) }
    viewModel { TalkSearchTabStateViewModelDefinition(this, it) }
    factory { TalkSearchUseCaseDefinition(this, it) }
}

private fun Module.imageViewer() {
    viewModel { ImageViewerViewModelFactory(this, it) }
}

/**
 * The repository is a single, so every stamp use case instance that resolves it shares one
 * repository. The view model is kept per owner and the use case is rebuilt per resolution.
 */
private fun Module.stamp() {
    viewModel { StampViewModelDefinition(this, it) }
    factory { StampUseCaseDefinition(this, it) }
    single { StampGroupRepositoryDefinition(this, it) }
}

// Registers the talk feature. The message repositories are held once per TalkRoomType, each under
// its qualifier from ttrToQualifier.
private fun Module.talkRoom(ttrToQualifier: Map<TalkRoomType, Qualifier>) {
    // These six view models pass the caller's parameters through unchanged.
    viewModel { TalkRoomListSharedStateViewModelDefinition(this, it) }
    viewModel { TalkRoomEditViewModelDefinition(this, it) }
    viewModel { AddTalkRoomViewModelDefinition(this, it) }
    viewModel { AddTalkRoomConfirmViewModelDefinition(this, it) }
    viewModel { OneToOneTalkRoomAddViewModelDefinition(this, it) }
    viewModel { TalkMemberListViewModelDefinition(this, it) }
    // TalkRoomFragment passes the room profile, shop name, initial message ID, highlights and the
    // removed-user name formatter; the use case is the one registered for the room's type.
    viewModel { (profile: UserTalkRoomProfile, shopName: String?, initialMessageID: String?,
                    highlights: List<HighlightElement>?, removeUserName: (String?) -> String) ->
        TalkRoomViewModel(
            androidApplication(), profile, shopName, initialMessageID, highlights,
            get(ttrToQualifier.getValue(profile.type), TalkRoomRemoveUserNameParameters(removeUserName)),
            get(), get(), get(), get(), get()
        )
    }

    // The TalkRoomViewModel definition above destructures its five parameters by position, so
    // callers must pass them through parametersOf in that order. It resolves the room's use case
    // with the qualifier for profile.type and hands on removeUserName wrapped in
    // TalkRoomRemoveUserNameParameters. The qualified use case factory destructures the first
    // parameter it receives as the formatter, so that object must present the formatter first.
    factory { TalkRoomFetchNotExistMemberDefinition(this, it) }
    factory { ValvaTorDIModuleKtTalkRoom3(this, it) }
    factory { ValvaTorDIModuleKtTalkRoom4(this, it) }
    factory { ValvaTorDIModuleKtTalkRoom5(this, it) }
    factory { ValvaTorDIModuleKtTalkRoom19(this, it) }
    factory { UserTalkRoomUseCaseDefinition(this, it) }
    factory { TalkMemberListUseCaseDefinition(this, it) }
    factory { TalkRoomContextMenuUseCaseDefinition(this, it) }
    factory { TalkRoomEditUseCaseDefinition(this, it) }
    // One TalkRoomUseCase per room type, reading the message repository held under the same
    // qualifier.
    ttrToQualifier.values.forEach { qualifier ->
        factory(qualifier) { (removeUserName: (String?) -> String) ->
            TalkRoomUseCase(get(), get(), get(), get(), get(), get(), get(qualifier), get(), get(), removeUserName)
        }
    }

    // bind lets get<TalkRoomRepository>() return this single too; the next line does the same for
    // TalkRoomListRepository.
    single { ValvaTorDIModuleKtTalkRoom2(this, it) }.bind<TalkRoomRepository>()
    single { TalkRoomListRepositoryDefinition(this, it) }.bind<TalkRoomListRepository>()
    single { ValvaTorDIModuleKtTalkRoom20(this, it) }
    single { ValvaTorDIModuleKtTalkRoom21(this, it) }
    single { ValvaTorDIModuleKtTalkRoom22(this, it) }
    single { ValvaTorDIModuleKtTalkRoom23(this, it) }
    single { ValvaTorDIModuleKtTalkRoom24(this, it) }
    single { ValvaTorDIModuleKtTalkRoom25(this, it) }
    // Registered under the TRT_GROUP qualifier, so the TalkRoomUseCase built for a group room gets
    // this single from get(qualifier). Unqualified lookups do not see it.
    single(ttrToQualifier.getValue(TalkRoomType.TRT_GROUP)) { ValvaTorDIModuleKtTalkRoom26(this, it) }
    single { ValvaTorDIModuleKtTalkRoom27(this, it) }
    // The one-to-one counterpart: a TalkRoomUseCase built for TRT_ONE_TO_ONE reads this single
    // through the same qualifier.
    single(ttrToQualifier.getValue(TalkRoomType.TRT_ONE_TO_ONE)) { ValvaTorDIModuleKtTalkRoom28(this, it) }
    single { ValvaTorDIModuleKtTalkRoom29(this, it) }
}

// Registers the shift feature's view models, use cases, repositories,
// data access objects and API clients.
private fun Module.shiftDI(usesStubAPIServer: Boolean) {
    // --------------------【ViewModel】--------------------
    factory<ShiftTypeSelectViewModel> { ShiftTypeSelectViewModelDefinition(this, it) }

    // The shift view models are registered with factory and an explicit type argument, not
    // viewModel. Every resolution builds a new instance, and the binding type is the one named in
    // angle brackets.
    factory<ShiftListViewModel> { ShiftListViewModelDefinition(this, it) }

    factory<CommittedShiftViewModel> { CommittedShiftViewModelFactory(this, it) }
    
    factory<ShiftInputMultiViewModel> { ShiftInputMultiViewModelDefinition(this, it) }

    factory<HelpRecruitmentListViewModel> { HelpRecruitmentListViewModelDefinition(this, it) }

    factory<HelpRecruitmentDetailViewModel> { HelpRecruitmentDetailViewModelFactory(this, it) }

    factory<ShiftSingleInputViewModel> { ShiftSingleInputViewModelProvider(this, it) }

    factory<ShiftInputSelectableWorkTypeViewModel> { ShiftInputSelectableWorkTypeViewModelDefinition(this, it) }

    factory<ShiftInputNotSelectableWorkTypeViewModel> { ShiftInputNotSelectableWorkTypeViewModelDefinition(this, it) }

    factory<ShiftScheduleInputViewModel> { ShiftScheduleInputViewModelDefinition(this, it) }

    factory<ShiftConfirmViewModel> { ShiftConfirmViewModelDefinition(this, it) }

    factory<ShiftDateJumpViewModel> { ShiftDateJumpViewModelDefinition(this, it) }

    factory<ShiftAutoInputConfigViewModel> { ShiftAutoInputConfigViewModelDefinition(this, it) }

    factory<ShiftUpdateConfirmViewModel> { ShiftUpdateConfirmViewModelDefinition(this, it) }

    factory<ShiftVacancyListViewModel> { ShiftVacancyListViewModelDefinition(this, it) }

    factory<ShiftVacancyDetailSharedViewModel> { ShiftVacancyDetailSharedViewModelDefinition(this, it) }

    factory<ShopFilterSharedViewModel> { ShopFilterSharedViewModelDefinition(this, it) }


    // --------------------【UseCase】--------------------
    factory<GetActiveShopUseCase> { GetActiveShopUseCaseDefinition(this, it) }

    // Like the view models above, these use cases are rebuilt on each resolution, so none of them
    // holds state that another consumer sees.
    factory<GetCompanySettingsUseCase> { GetCompanySettingsUseCaseDefinition(this, it) }

    factory<GetNewestRequestRequirementUseCase> { GetNewestRequestRequirementUseCaseDefinition(this, it) }

    factory<GetShiftListUseCase> { GetShiftListUseCaseDefinition(this, it) }

    factory<GetCommittedListUseCase> { GetCommittedListUseCaseDefinition(this, it) }

    factory<GetEntireShiftTableTermListUseCase> { GetEntireShiftTableTermListUseCaseDefinition(this, it) }

    factory<GetWeeklyEntireShiftPdfUseCase> { GetWeeklyEntireShiftPdfUseCaseDefinition(this, it) }

    factory<GetDailyEntireShiftPdfUseCase> { GetDailyEntireShiftPdfUseCaseDefinition(this, it) }

    factory<DeleteAutoShiftSettingIfNotMatchUseCase> { DeleteAutoShiftSettingIfNotMatchUseCaseDefinition(this, it) }

    factory<DeleteLocalShiftUseCase> { DeleteLocalShiftUseCaseFactory(this, it) }

    factory<DeleteUnSubmittedShiftIfNotMatchUseCase> { DeleteUnSubmittedShiftIfNotMatchUseCaseFactory(this, it) }

    factory<DeleteAllAutoInputSettingUseCase> { DeleteAllAutoInputSettingUseCaseFactory(this, it) }

    factory<RunInitialShiftUseCase> { RunInitialShiftUseCaseFactory(this, it) }

    factory<GetShopDetailUseCase> { GetShopDetailUseCaseFactory(this, it) }

    factory<GetAutoInputConfigUseCase> { GetAutoInputConfigUseCaseFactory(this, it) }

    factory<GetSubmitRequestCommentUseCase> { GetSubmitRequestCommentUseCaseFactory(this, it) }

    factory<GetAutoInputAvailableShiftUseCase> { GetAutoInputAvailableShiftUseCaseFactory(this, it) }

    factory<GetShiftPatternListUseCase> { GetShiftPatternListUseCaseFactory(this, it) }

    factory<GetShopSettingUseCase> { GetShopSettingUseCaseFactory(this, it) }
    factory<StoreSubmitRequestCommentUseCase> { StoreSubmitRequestCommentUseCaseFactory(this, it) }

    factory<RegisterUnSubmittedShiftUseCase> { RegisterUnSubmittedShiftUseCaseFactory(this, it) }

    factory<RegisterAutoInputSettingUseCase> { RegisterAutoInputSettingDefinition(this, it) }

    factory<RegisterUnSubmittedShiftByAutoInputUseCase> { RegisterUnSubmittedShiftByAutoInputDefinition(this, it) }

    factory<GetAutoInputShiftRequestUseCase> { GetAutoInputShiftRequestDefinition(this, it) }

    factory<DeleteAutoInputSettingUseCase> { DeleteAutoInputSettingDefinition(this, it) }

    factory<SyncShiftUseCase> { SyncShiftDefinition(this, it) }

    factory<SubmitShiftRequestUseCase> { SubmitShiftRequestDefinition(this, it) }

    factory<ShiftVacancyListUseCase> { ShiftVacancyListDefinition(this, it) }

    factory<ShiftVacancyDetailUseCase> { ShiftVacancyDetailDefinition(this, it) }

    factory<GetHelpRecruitmentListUseCase> { GetHelpRecruitmentListDefinition(this, it) }

    factory<ShouldShowShopFilterUseCase> { ShouldShowShopFilterDefinition(this, it) }

    factory<GetHelpRecruitmentDetailUseCase> { GetHelpRecruitmentDetailDefinition(this, it) }

    factory<CreateTalkRoomUseCase> { CreateTalkRoomUseCaseFactory(this, it) }

    factory<EntryHelpRecruitmentUseCase> { EntryHelpRecruitmentUseCaseFactory(this, it) }

    factory<ArchiveTalkRoomUseCase> { ArchiveTalkRoomUseCaseFactory(this, it) }

    factory<ShopFilterUseCase> { ShopFilterUseCaseFactory(this, it) }

    factory<NewAuthorityUseCase> { NewAuthorityUseCaseFactory(this, it) }


    // --------------------【Repository】--------------------
    factory<NewAuthorityShopListRepository> { AuthorityRepositoryContractFactory(this, it) }.bind<AuthorityRepositoryContract>()

    // The NewAuthorityShopListRepository factory just above uses bind, so
    // AuthorityRepositoryContract resolves through the same definition and still yields a new
    // instance each time. This one, by contrast, is a single built once. ShiftRepository and
    // ShiftRepositoryContract are two separate definitions, not a bind.
    single<ShiftRepository> { ShiftRepositoryFactory(this, it) }

    single<ShiftRepositoryContract> { ShiftRepositoryContractFactory(this, it) }

    single<HomeRepository> { HomeRepositoryFactory(this, it) }

    // The concrete type and the contract are registered as two definitions, each with its own
    // single slot. Any sharing between them comes only from what the contract definition itself
    // resolves.
    single<VacancyRecruitmentRepository> { VacancyRecruitmentRepositoryFactory(this, it) }
    single<VacancyRecruitmentRepositoryContract> { VacancyRecruitmentRepositoryContractFactory(this, it) }


    // --------------------【DAO】--------------------
    single<ShiftServerDAO> { ShiftServerDAOFactory(this, it) }

    // The DAOs below are singles, each built on first resolution and reused afterwards.
    single<NewAuthorityShopListDAO> { NewAuthorityShopListDAOProvider(this, it) }

    // The contract is again its own definition rather than a bind on ShiftServerDAO. The same
    // split appears for the notification and vacancy recruitment DAOs.
    single<ShiftServerDAOContract> { ShiftServerDAOContractProvider(this, it) }

    single<NotificationServerDAO> { NotificationServerDAOProvider(this, it) }

    single<NotificationServerDAOContract> { NotificationServerDAOContractProvider(this, it) }

    single<VacancyRecruitmentServerDAO> { VacancyRecruitmentServerDAOProvider(this, it) }
    single<VacancyRecruitmentServerDAOContract> { VacancyRecruitmentServerDAOContractProvider(this, it) }

    single<ShiftLocalDBDAO> { ShiftLocalDBDAOProvider(this, it) }

    // PublicHolidayRepository and its contract sit in the DAO section but follow the repositories'
    // pattern of two separate singles.
    single<PublicHolidayRepository> { PublicHolidayRepositoryProvider(this, it) }

    single<PublicHolidayRepositoryContract> { PublicHolidayRepositoryContractProvider(this, it) }


    // --------------------【API】--------------------
    single<ApiEnvRepository> { ApiEnvRepositoryProvider(this, it) }

    // Every API client gets usesStubAPIServer (the others through parametersOf), so the stub switch
    // affects them all. The shift factory also resolves ApiEnvRepository eagerly through get(), so
    // the ApiEnvRepository single above must stay registered in the same container.
    single<DefaultApi> { initShiftDefaultApi(get<ApiEnvRepository>(), usesStubAPIServer) }

    // Several openapi packages each expose a type named DefaultApi, so the ones not imported are
    // written fully qualified. Each distinct type gets its own single, and each client sees
    // parametersOf(usesStubAPIServer) in place of the caller's parameters.
    single<jp.cytaro.firenze.openapi.notification.apis.DefaultApi> { NotificationDefaultApiProvider(this, parametersOf(usesStubAPIServer)) }

    // HomeApi gets the same stub flag as the openapi clients.
    single<HomeApi> { HomeApiProvider(this, parametersOf(usesStubAPIServer)) }

    // Not an API client despite its place in this section; it receives the caller's parameters
    // unchanged.
    single<NewAuthorityShopListDAOContract> { NewAuthorityShopListDAOContractProvider(this, it) }

    single<jp.cytaro.firenze.openapi.authority.DefaultApi> { AuthorityDefaultApiProvider(this, parametersOf(usesStubAPIServer)) }

    single<jp.cytaro.firenze.openapi.coupon.api.DefaultApi> { CouponDefaultApiDefinition(this, parametersOf(usesStubAPIServer)) }

    single<jp.cytaro.firenze.openapi.switch_company.apis.DefaultApi> { SwitchCompanyDefaultApiDefinition(this, parametersOf(usesStubAPIServer)) }

    // --------------------【その他】--------------------
    factory<ShiftResourceProvider> { ShiftResourceProviderDefinition(this, it) }
    // A single, so one ShiftPollingManager is shared by every consumer in the container. The
    // resource provider above is a factory and is rebuilt on each resolution.
    single<ShiftPollingManager> { ShiftPollingManagerDefinition(this, it) }
}

// Analytics-related bean definitions, registered on the module as a factory and singletons.
private fun Module.analytics(usesStubAPIServer: Boolean) {

    // The analytics use case is a factory, while the DAOs and the API client below are singles.
    factory { AnalyticsUseCaseDefinition(this, it) }

    single { UserServerDAODefinition(this, it) }
    // Resolves the UserServerDAO single above, so UserServerDAOContract and UserServerDAO give the
    // same instance.
    single<UserServerDAOContract> { UserServerDAOContractDefinition(this, it) }
    // The user openapi client is built with parametersOf(usesStubAPIServer), the flag analytics
    // receives from createValvaTorDIModule, so it follows the same stub switch as the shift
    // clients.
    single<jp.cytaro.firenze.openapi.user.apis.DefaultApi> { DefaultApiDefinition(this, parametersOf(usesStubAPIServer)) }
}
