package jp.cytaro.firenze.shift.repository

import jp.cytaro.firenze.shift.model.ShiftPatternList
import jp.cytaro.firenze.shift.repository.transfer.ShiftPatternListTransfer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Upstream lists are untyped; ShiftPatternListTransfer is responsible for interpreting their
 * elements.
 */
class ShiftPatternListFlow(
    private val flow: Flow<List<*>>,
) : Flow<ShiftPatternList> {
    override suspend fun collect(collector: FlowCollector<ShiftPatternList>) {
        flow.collect { shiftPatternEntities ->
            ShiftPatternListTransfer.toModel(shiftPatternEntities).let {
                collector.emit(value = it)
            }
        }
    }
}
