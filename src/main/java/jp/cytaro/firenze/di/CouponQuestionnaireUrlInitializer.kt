package jp.cytaro.firenze.di

/**
 * Returns the survey URL; with [usesStubAPIServer] the survey pages are served by the local stub
 * server, otherwise every call yields the same fixed string.
 */
fun initCouponQuestionnaireUrl(usesStubAPIServer: Boolean): String {
    return if (usesStubAPIServer) "http://localhost:48859/surveys" else "https://questionnaire.example/surveys"
}
