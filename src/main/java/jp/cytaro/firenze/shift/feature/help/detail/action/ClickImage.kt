package jp.cytaro.firenze.shift.feature.help.detail.action

/**
 * Carries the url of the attached image to show.
 */
data class ClickImage(val url: String) : HelpRecruitmentDetailUIAction
