package jp.cytaro.firenze.di

import jp.cytaro.firenze.coupon.feature.question.CouponQuestionnaireViewModel
import org.koin.core.definition.Definition

/**
 * couponUC is injected here; the stub server flag is the definition's only parameter.
 */
internal val CouponQuestionnaireViewModelDefinition: Definition<CouponQuestionnaireViewModel> = {
    CouponQuestionnaireViewModel(couponUseCase = get(), usesStubAPIServer = it.get())
}
