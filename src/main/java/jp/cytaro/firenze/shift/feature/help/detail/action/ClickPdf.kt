package jp.cytaro.firenze.shift.feature.help.detail.action

/**
 * Carries the url of the attached PDF to download and show.
 */
data class ClickPdf(val url: String) : HelpRecruitmentDetailUIAction
