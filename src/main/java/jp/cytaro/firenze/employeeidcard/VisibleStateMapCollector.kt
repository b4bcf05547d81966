/*
 * Emits true downstream for each non-null upstream value and false for each null one.
 */
package jp.cytaro.firenze.employeeidcard

import jp.cytaro.firenze.entities.EmployeePhoto
import kotlinx.coroutines.flow.FlowCollector

internal class VisibleStateMapCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any non-null value that is not an EmployeePhoto fails this cast with ClassCastException.
        collector.emit((value as EmployeePhoto?) != null)
    }
}
