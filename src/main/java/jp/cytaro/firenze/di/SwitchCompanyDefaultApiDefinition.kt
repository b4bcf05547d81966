package jp.cytaro.firenze.di

import jp.cytaro.firenze.openapi.switch_company.apis.DefaultApi

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for the switch-company DefaultApi; this DefaultApi comes from a different package
 * than the coupon one. The stub server flag is the registration's only parameter.
 */
internal object SwitchCompanyDefaultApiDefinition : Function2<Scope, ParametersHolder, DefaultApi> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): DefaultApi {
        return initSwitchCompanyDefaultApi(scope.get(), parameterHolder.get<Boolean>())
    }
}
