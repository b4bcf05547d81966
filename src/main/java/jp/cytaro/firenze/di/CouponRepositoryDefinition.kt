package jp.cytaro.firenze.di

import jp.cytaro.firenze.coupon.repository.CouponRepository
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * [CouponRepository]
 */
internal val CouponRepositoryDefinition = { scope: Scope, _: ParametersHolder ->
    CouponRepository(
        scope.get(),
        scope.androidApplication()
    )
}
