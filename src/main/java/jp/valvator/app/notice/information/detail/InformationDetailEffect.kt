/*
 * One-shot error events the detail screen view model emits, each carrying a message.
 */
package jp.valvator.app.notice.information.detail

sealed class InformationDetailEffect {
    data class ShowNotPermittedError(val message: String) : InformationDetailEffect()
    data class UnableToAccessInformationError(val message: String) : InformationDetailEffect()
}
