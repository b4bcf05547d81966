package jp.cytaro.firenze.shift.feature.help.detail.action

/**
 * Sealed, so every action the detail screen can send is declared in this package and module.
 */
sealed interface HelpRecruitmentDetailUIAction
