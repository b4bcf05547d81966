/*
 * Sealed, so every action type in this package is known to `when` checks.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.committed.action

sealed interface CommittedUIAction
