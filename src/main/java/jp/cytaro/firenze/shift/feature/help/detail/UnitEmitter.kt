/*
 * Emits exactly one Unit into the given collector, then returns.
 */
package jp.cytaro.firenze.shift.feature.help.detail

import kotlinx.coroutines.flow.FlowCollector

class UnitEmitter {
    suspend operator fun invoke(collector: FlowCollector<Unit>) {
        collector.emit(Unit)
    }
}
