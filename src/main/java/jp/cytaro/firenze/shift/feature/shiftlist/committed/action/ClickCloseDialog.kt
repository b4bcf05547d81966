/*
 * Action for closing a dialog; a singleton because it has no fields.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.committed.action

object ClickCloseDialog : CommittedUIAction
