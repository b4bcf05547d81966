/*
 * Passes on a value only if more than the given number of milliseconds has passed since the last
 * value it passed on, and drops the rest.
 */
package jp.cytaro.firenze.ext

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** ある一定時間内に実行された最初のみを実行 */
fun <T> Flow<T>.throttleFirst(duration: Long): Flow<T> = flow {
    var lastEmissionTime = 0L
    collect { value ->
        val currentTime = System.currentTimeMillis()
        // The comparison is strict. With a duration of 500, values at 1000, 1300 and 1600 ms: 1000
        // is emitted, 1300 is dropped (300 is not more than 500), and 1600 is emitted.
        if (currentTime - lastEmissionTime > duration) {
            lastEmissionTime = currentTime
            emit(value)
        }
    }
}
