/*
 * Gets the current time from the clock, with the nanoseconds cut down to whole microseconds, as an
 * OffsetDateTime in JST.
 */
package jp.cytaro.firenze.ext

import jp.cytaro.firenze.util.JST

import org.threeten.bp.Clock
import org.threeten.bp.Instant
import org.threeten.bp.OffsetDateTime

/** nanoSecondの1000未満を丸める */
fun Clock.nowMicroSecond(): OffsetDateTime {
    val instant = Instant.now(this)
    return OffsetDateTime
        .ofInstant(Instant.ofEpochSecond(instant.epochSecond, (instant.getNano() / 1000 * 1000).toLong()), JST)
}
