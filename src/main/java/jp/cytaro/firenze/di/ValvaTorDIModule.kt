package jp.cytaro.firenze.di

import com.google.firebase.analytics.FirebaseAnalytics
import jp.cytaro.firenze.base.BaseUseCase
import jp.cytaro.firenze.base.BaseViewModel
import jp.cytaro.firenze.common.AnalyticsEventUseCase
import jp.cytaro.firenze.common.LogInUseCase
import jp.cytaro.firenze.coupon.feature.detail.CouponDetailViewModel
import jp.cytaro.firenze.coupon.feature.list.CouponViewModel
import jp.cytaro.firenze.coupon.feature.list.group.GroupCouponViewModel
import jp.cytaro.firenze.coupon.feature.list.main.CouponMainViewModel
import jp.cytaro.firenze.coupon.feature.list.main.category.CouponCategoryViewModel
import jp.cytaro.firenze.coupon.feature.list.main.favorite.CouponFavoriteViewModel
import jp.cytaro.firenze.coupon.feature.list.main.setting.CouponSettingViewModel
import jp.cytaro.firenze.coupon.feature.list.main.setting.GroupCouponSettingViewModel
import jp.cytaro.firenze.coupon.feature.list.shop.CouponShopViewModel
import jp.cytaro.firenze.coupon.feature.list.shopsearch.CouponAllShopViewModel
import jp.cytaro.firenze.coupon.feature.list.term.CouponTermsViewModel
import jp.cytaro.firenze.coupon.feature.question.CouponQuestionnaireViewModel
import jp.cytaro.firenze.coupon.repository.CouponRepository
import jp.cytaro.firenze.coupon.usecase.CouponUseCase
import jp.cytaro.firenze.coupon.usecase.GetCurrentCouponCompanyUseCase
import jp.cytaro.firenze.coupon.usecase.GetGroupCompaniesUseCase
import jp.cytaro.firenze.coupon.usecase.GetGroupCouponDetailUseCase
import jp.cytaro.firenze.coupon.usecase.GetGroupCouponInfoUseCase
import jp.cytaro.firenze.coupon.usecase.GetGroupCouponSettingUseCase
import jp.cytaro.firenze.coupon.usecase.GetGroupCouponShopsUseCase
import jp.cytaro.firenze.coupon.usecase.SetCurrentCouponCompanyUseCase
import jp.cytaro.firenze.coupon.usecase.SetGroupCouponSettingUseCase
import jp.cytaro.firenze.coupon.usecase.UseGroupCouponUseCase
import jp.cytaro.firenze.dao.AuthenticationDAO
import jp.cytaro.firenze.dao.LocalConfigDAO
import jp.cytaro.firenze.dao.NotificationHistoryServerDAOContract
import jp.cytaro.firenze.dao.QRCodeImageDBDAO
import jp.cytaro.firenze.dao.QRCodeImageServerDAOContract
import jp.cytaro.firenze.dao.RemoteConfigPollingManager
import jp.cytaro.firenze.dao.ServerAccessDAO
import jp.cytaro.firenze.dao.UserInputDAO
import jp.cytaro.firenze.dao.UserMemberDBDAO
import jp.cytaro.firenze.dao.UserMemberServerDAO
import jp.cytaro.firenze.debug.DebugViewModel
import jp.cytaro.firenze.entities.UserInputRepository2
import jp.cytaro.firenze.entities.UserInputRepositoryContract
import jp.cytaro.firenze.fcm.FcmUseCase
import jp.cytaro.firenze.fcm.usecase.CreateNotificationChannelUseCase
import jp.cytaro.firenze.fcm.usecase.CreatePendingIntentUseCase
import jp.cytaro.firenze.fcm.usecase.GetIntentFromPayloadUseCase
import jp.cytaro.firenze.fcm.usecase.RunExceptionNotificationUseCase
import jp.cytaro.firenze.home.HomeUseCase
import jp.cytaro.firenze.home.HomeViewModel
import jp.cytaro.firenze.home.usecase.GetCompanyServiceUseCase
import jp.cytaro.firenze.home.usecase.GetEngagementSurveyUseCase
import jp.cytaro.firenze.home.usecase.GetIDCardParamsUseCase
import jp.cytaro.firenze.home.usecase.GetMaintenanceUseCase
import jp.cytaro.firenze.home.usecase.GetNoticeSummaryListUseCase
import jp.cytaro.firenze.home.usecase.GetShopListUseCase
import jp.cytaro.firenze.home.usecase.GetShouldShowContactHqUseCase
import jp.cytaro.firenze.home.usecase.GetShouldShowNewScreenUseCase
import jp.cytaro.firenze.home.usecase.GetShouldShowShiftUseCase
import jp.cytaro.firenze.home.usecase.GetUserUseCase
import jp.cytaro.firenze.home.usecase.ObserveActiveShopFlowUseCase
import jp.cytaro.firenze.home.usecase.OpenInformationSummaryListUseCase
import jp.cytaro.firenze.home.usecase.PrefetchWebViewUseCase
import jp.cytaro.firenze.main.MainUseCase
import jp.cytaro.firenze.main.MainViewModel
import jp.cytaro.firenze.my_page.SideMenuUseCase
import jp.cytaro.firenze.notice.list.NotificationHistoryListUseCase
import jp.cytaro.firenze.notice.list.NotificationHistoryListViewModel
import jp.cytaro.firenze.pdfviewer.PDFViewerUseCase
import jp.cytaro.firenze.pdfviewer.PDFViewerViewModel
import jp.cytaro.firenze.qr.qr
import jp.cytaro.firenze.qr.usecase.GetQRCodeImageUseCase
import jp.cytaro.firenze.register_company.RegisterCompanyUseCase
import jp.cytaro.firenze.register_company.RegisterCompanyViewModel
import jp.cytaro.firenze.repository.AccessControlRepositoryContract
import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.CacheDao
import jp.cytaro.firenze.repository.CacheRepositoryContract
import jp.cytaro.firenze.repository.ClientConfigRepository
import jp.cytaro.firenze.repository.CompanyRepository
import jp.cytaro.firenze.repository.ConfigRepository
import jp.cytaro.firenze.repository.ConfigRepositoryContract
import jp.cytaro.firenze.repository.EmployeePhotoRepository
import jp.cytaro.firenze.repository.ImageCacheRepository
import jp.cytaro.firenze.repository.LogRepository
import jp.cytaro.firenze.repository.LogRepositoryContract
import jp.cytaro.firenze.repository.MemberRepository3
import jp.cytaro.firenze.repository.MemberRepositoryContract
import jp.cytaro.firenze.repository.NoticeRepository
import jp.cytaro.firenze.repository.NoticeRepositoryContract
import jp.cytaro.firenze.repository.NotificationHistoryRepository
import jp.cytaro.firenze.repository.NotificationHistoryRepositoryContract
import jp.cytaro.firenze.repository.RoleRepository
import jp.cytaro.firenze.repository.ShopRepository
import jp.cytaro.firenze.repository.ShopRepositoryContract
import jp.cytaro.firenze.repository.UserMemberRepositoryContract
import jp.cytaro.firenze.repository.UserRepository3
import jp.cytaro.firenze.repository.UserRepositoryContract
import jp.cytaro.firenze.setting.SettingUseCase
import jp.cytaro.firenze.setting.SettingViewModel
import jp.cytaro.firenze.setting.termOfService.TermOfServiceUseCase
import jp.cytaro.firenze.setting.termOfService.TermOfServiceViewModel
import jp.cytaro.firenze.setting.update_password.UpdatePasswordUseCase
import jp.cytaro.firenze.setting.update_password.UpdatePasswordViewModel
import jp.cytaro.firenze.shift.repository.dao.HelpRecruitmentServerDAO
import jp.cytaro.firenze.shift.repository.dao.HelpRecruitmentServerDAOImpl
import jp.cytaro.firenze.shift.repository.help.HelpRecruitmentRepository
import jp.cytaro.firenze.shift.repository.help.HelpRecruitmentRepositoryImpl
import jp.cytaro.firenze.signin.CompanyInputUseCase
import jp.cytaro.firenze.signin.SignInViewModel
import jp.cytaro.firenze.switch_company.SwitchCompanyUseCase
import jp.cytaro.firenze.switch_company.SwitchCompanyViewModel
import jp.cytaro.firenze.talk.talk_room.TalkRoomType
import jp.cytaro.firenze.talk.talk_room.UserInputUseCase
import jp.cytaro.firenze.update.AppUpdateChecker
import jp.cytaro.firenze.web.WebViewManager
import jp.cytaro.firenze.web.WebViewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import org.threeten.bp.Clock

// Builds the app's Koin module: the feature registrations first, then the view models,
// use cases, repositories and DAOs.
fun createValvaTorDIModule(
    configInitializer: ConfigInitializer,
    usesStubAPIServer: Boolean,
): Module = module {
    // One qualifier per TalkRoomType value, built once and passed to talkRoom so each room type
    // can be registered and looked up under its own name. A new enum value gets a qualifier here
    // with no further change.
    val ttrToQualifier = TalkRoomType.values().associateWith { named(it) }
    myPage()
    profileEdit()
    stamp()
    imageViewer()
    talkRoom(ttrToQualifier)
    talkSearch()
    // The stub flag is forwarded so the shift feature can pick its server access at module build
    // time; it cannot be switched later without rebuilding the module.
    shiftDI(usesStubAPIServer)
    analytics()
    qr()

    factoryOf(::DebugViewModel)

    factoryOf(::BaseViewModel)
    factoryOf(::SignInViewModel)
    factoryOf(::MainViewModel)
    factoryOf(::HomeViewModel)
    // Two different classes share the simple name HomeViewModel, so this one is registered by its
    // full package name; both are kept as separate definitions because Koin keys them by type.
    factoryOf(::jp.cytaro.firenze.home.feature.HomeViewModel)
    factoryOf(::SettingViewModel)
    factoryOf(::TermOfServiceViewModel)
    factoryOf(::UpdatePasswordViewModel)
    factoryOf(::WebViewModel)
    factoryOf(::PDFViewerViewModel)
    factoryOf(::NotificationHistoryListViewModel)
    factoryOf(::RegisterCompanyViewModel)
    factoryOf(::SwitchCompanyViewModel)

    factoryOf(::CouponViewModel)
    factoryOf(::CouponMainViewModel)
    factoryOf(::GroupCouponViewModel)
    factoryOf(::CouponFavoriteViewModel)
    factoryOf(::CouponCategoryViewModel)
    factoryOf(::CouponDetailViewModel)
    factoryOf(::CouponQuestionnaireViewModel)
    factoryOf(::CouponAllShopViewModel)
    factoryOf(::CouponShopViewModel)
    factoryOf(::CouponSettingViewModel)
    factoryOf(::GroupCouponSettingViewModel)
    factoryOf(::CouponTermsViewModel)

    // Kept as a singleton so every caller shares one checker and its state, unlike the view models
    // and use cases, which are created fresh on each injection.
    singleOf(::AppUpdateChecker)

    factoryOf(::BaseUseCase)
    factoryOf(::CompanyInputUseCase)
    factoryOf(::RegisterCompanyUseCase)
    factoryOf(::SwitchCompanyUseCase)
    factoryOf(::MainUseCase)
    factoryOf(::HomeUseCase)
    factoryOf(::GetEngagementSurveyUseCase)
    factoryOf(::GetShouldShowNewScreenUseCase)
    factoryOf(::GetCompanyServiceUseCase)
    factoryOf(::GetShouldShowContactHqUseCase)
    factoryOf(::GetShopListUseCase)
    factoryOf(::GetShouldShowShiftUseCase)
    factoryOf(::GetQRCodeImageUseCase)
    factoryOf(::GetUserUseCase)
    factoryOf(::GetMaintenanceUseCase)
    factoryOf(::PrefetchWebViewUseCase)
    factoryOf(::SideMenuUseCase)
    factoryOf(::CreateNotificationChannelUseCase)
    factoryOf(::SettingUseCase)
    factoryOf(::TermOfServiceUseCase)
    factoryOf(::UpdatePasswordUseCase)
    factoryOf(::UserInputUseCase)
    factoryOf(::PDFViewerUseCase)
    factoryOf(::GetNoticeSummaryListUseCase)
    factoryOf(::OpenInformationSummaryListUseCase)
    factoryOf(::ObserveActiveShopFlowUseCase)

    factoryOf(::NotificationHistoryListUseCase)

    factoryOf(::AnalyticsEventUseCase)

    // LogInUseCase is the only use case held as a singleton; every other use case here is a
    // factory, so state kept inside it lives for the whole Koin context.
    singleOf(::LogInUseCase)

    factoryOf(::FcmUseCase)
    factoryOf(::GetIntentFromPayloadUseCase)
    factoryOf(::RunExceptionNotificationUseCase)
    factoryOf(::CreatePendingIntentUseCase)

    factoryOf(::CouponUseCase)
    factoryOf(::GetGroupCompaniesUseCase)
    factoryOf(::GetGroupCouponDetailUseCase)
    factoryOf(::UseGroupCouponUseCase)
    factoryOf(::GetCurrentCouponCompanyUseCase)
    factoryOf(::GetGroupCouponSettingUseCase)
    factoryOf(::SetGroupCouponSettingUseCase)
    factoryOf(::SetCurrentCouponCompanyUseCase)
    factoryOf(::GetGroupCouponInfoUseCase)
    factoryOf(::GetGroupCouponShopsUseCase)
    factoryOf(::GetIDCardParamsUseCase)

    singleOf(::AuthRepository)
    // A second AuthRepository singleton under the qualifier "sendErrorLog"; it is a separate
    // instance from the unqualified one above, so state held in one is not seen by the other.
    // Consumers must ask for it with named("sendErrorLog"), or they receive the unqualified
    // instance.
    single(named("sendErrorLog")) {
        AuthRepository(get(), get(), get())
    }
    singleOf(::CompanyRepository)
    // ConfigRepository, the DAOs and the managers below that take configInitializer are built with
    // an explicit lambda, because that argument comes from this function rather than from the
    // container, and singleOf would try to resolve it with get().
    single {
        ConfigRepository(configInitializer)
    }
    // Each concrete repository is followed by its ...Contract type registered as its own
    // singleton, so the two are distinct definitions; binding one does not make the other
    // resolvable.
    singleOf(::ConfigRepositoryContract)
    singleOf(::UserRepository3)
    singleOf(::UserRepositoryContract)
    // Registered once and exposed under the interface through bind, so requests for
    // HelpRecruitmentRepository and for the Impl return the same instance.
    singleOf(::HelpRecruitmentRepositoryImpl).bind<HelpRecruitmentRepository>()
    singleOf(::ShopRepository)
    singleOf(::ShopRepositoryContract)
    singleOf(::MemberRepository3)
    singleOf(::MemberRepositoryContract)
    singleOf(::RoleRepository)
    singleOf(::AccessControlRepositoryContract)
    singleOf(::NoticeRepository)
    singleOf(::NoticeRepositoryContract)
    singleOf(::NotificationHistoryRepository)
    singleOf(::NotificationHistoryRepositoryContract)
    singleOf(::ImageCacheRepository)
    singleOf(::UserInputDAO)
    singleOf(::UserInputRepository2)
    singleOf(::UserInputRepositoryContract)
    singleOf(::CacheRepositoryContract)
    singleOf(::LogRepository)
    singleOf(::LogRepositoryContract)
    singleOf(::UserMemberRepositoryContract)
    singleOf(::ClientConfigRepository)
    singleOf(::EmployeePhotoRepository)
    singleOf(::CouponRepository)

    single {
        AuthenticationDAO(configInitializer)
    }
    singleOf(::CacheDao)
    single {
        LocalConfigDAO(configInitializer)
    }
    singleOf(::ServerAccessDAO)
    singleOf(::QRCodeImageDBDAO)
    singleOf(::QRCodeImageServerDAOContract)

    singleOf(::UserMemberServerDAO)
    singleOf(::UserMemberDBDAO)
    singleOf(::NotificationHistoryServerDAOContract)
    // Same pattern as the help recruitment repository: one instance served for both the DAO
    // interface and its implementation type.
    singleOf(::HelpRecruitmentServerDAOImpl).bind<HelpRecruitmentServerDAO>()
    single { WebViewManager(configInitializer) }
    single {
        RemoteConfigPollingManager(configInitializer)
    }

    // The system clock in the default zone is supplied as a singleton Clock, so code that needs
    // the current time can receive it by injection rather than reading it directly. The zone is
    // captured when the singleton is first created.
    singleOf(Clock::systemDefaultZone)

    // FirebaseAnalytics.getInstance needs a Context, which get() resolves from the container; the
    // module therefore depends on a Context being provided elsewhere, typically through
    // androidContext at Koin start.
    single { FirebaseAnalytics.getInstance(get()) }
}
