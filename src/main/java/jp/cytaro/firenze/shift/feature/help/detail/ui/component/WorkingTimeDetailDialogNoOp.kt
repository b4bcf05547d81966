/*
 * Does nothing when invoked, through its operator invoke.
 */
package jp.cytaro.firenze.shift.feature.help.detail.ui.component

internal object WorkingTimeDetailDialogNoOp {
    operator fun invoke() {}
}
