package jp.cytaro.firenze.di

import jp.cytaro.firenze.openapi.coupon.api.DefaultApi

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for the coupon DefaultApi; scope.get() resolves the ApiEnvRepository that
 * initCouponDefaultApi takes, and the stub server flag is the registration's only parameter.
 */
internal object CouponDefaultApiDefinition : Function2<Scope, ParametersHolder, DefaultApi> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): DefaultApi {
        return initCouponDefaultApi(scope.get(), parameterHolder.get<Boolean>())
    }
}
