/*
 * Turns an Int count of minutes into a threeten Duration.
 */
package jp.cytaro.firenze.repository

import org.threeten.bp.Duration

private fun Int.min(): Duration = Duration.ofMinutes(this.toLong())
