/*
 * Sends exactly one Unit to the given flow collector, suspending until the collector takes it.
 */
package jp.cytaro.firenze.shift.feature.help.detail

import kotlinx.coroutines.flow.FlowCollector

/**
 * コレクタに Unit を一つ流す。
 */
internal class EmitUnitToCollector {
    suspend operator fun invoke(collector: FlowCollector<Unit>) {
        collector.emit(Unit)
    }
}
