/*
 * Declares one shared constant, the fixed +09:00 offset named JST.
 */
package jp.cytaro.firenze.util

import org.threeten.bp.ZoneOffset

val JST: ZoneOffset = ZoneOffset.of("+09:00")
