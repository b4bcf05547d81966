package jp.cytaro.firenze.di

import jp.cytaro.firenze.coupon.feature.question.CouponQuestionnaireViewModel
import org.koin.core.definition.Definition

/**
 * Only couponUC is injected here; nothing is taken from definition parameters.
 */
internal val CouponQuestionnaireViewModelDefinition: Definition<CouponQuestionnaireViewModel> = {
    CouponQuestionnaireViewModel(couponUseCase = get())
}
