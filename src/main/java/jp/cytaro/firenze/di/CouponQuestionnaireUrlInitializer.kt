package jp.cytaro.firenze.di

/**
 * Returns a fixed survey URL; every call yields the same string.
 */
fun initCouponQuestionnaireUrl(): String {
    return "https://questionnaire.example/surveys"
}
