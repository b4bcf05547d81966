package jp.cytaro.firenze.di

import jp.cytaro.firenze.analytics.AnalyticsUseCase
import jp.cytaro.firenze.dao.UserServerDAO
import jp.cytaro.firenze.dao.UserServerDAOContract
import org.koin.core.module.Module

// Analytics-related bean definitions, registered on the module as a factory and singletons.
private fun Module.analytics() {

    // Factory, so each injection builds a new AnalyticsUseCase.
    factory {
        AnalyticsUseCase(
            defaultApi = get(),
            currencyConverter = get(),
            geoLocator = get(),
            exceptionLogger = get(),
            ledgerRepository = get(),
            domainScope = get(DomainScope),
        )
    }

    single { UserServerDAO(get()) }
    // Separate definition from the one above, so resolving UserServerDAOContract gives a different
    // UserServerDAO instance than resolving UserServerDAO.
    single<UserServerDAOContract> { UserServerDAO(get()) }
    single<jp.cytaro.firenze.openapi.user.apis.DefaultApi> {
        jp.cytaro.firenze.openapi.user.apis.DefaultApi(apiClientUser, gson, jsonConverterFactory)
    }
}
