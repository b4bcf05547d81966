/*
 * Emits Unit at once, then once per second, until the collecting coroutine is cancelled.
 */
package jp.cytaro.firenze.employeeidcard

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Unit>.runQRCodeStateTimer() {
    while (true) {
        emit(Unit)
        delay(1000L)
    }
}
