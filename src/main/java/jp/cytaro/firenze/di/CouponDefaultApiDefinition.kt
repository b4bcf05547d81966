package jp.cytaro.firenze.di

import jp.cytaro.firenze.openapi.coupon.api.DefaultApi

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for the coupon DefaultApi; the single scope.get() resolves whatever dependency
 * initCouponDefaultApi takes.
 */
internal object CouponDefaultApiDefinition : Function2<Scope, ParametersHolder, DefaultApi> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): DefaultApi {
        return initCouponDefaultApi(scope.get())
    }
}
