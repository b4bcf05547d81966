/*
 * Turns a flow of nullable company settings entities into a flow of CompanyShiftSettings models,
 * producing one model through CompanySettingsEntityTransfer for each non-null upstream value.
 */
package jp.cytaro.firenze.shift.repository

import jp.cytaro.firenze.shift.model.CompanyShiftSettings
import jp.cytaro.firenze.shift.repository.entity.CompanyShiftSettingsEntity
import jp.cytaro.firenze.shift.repository.transfer.CompanySettingsEntityTransfer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CompanyShiftSettingsFlow(
    private val flow: Flow<CompanyShiftSettingsEntity?>,
) : Flow<CompanyShiftSettings> {
    override suspend fun collect(collector: FlowCollector<CompanyShiftSettings>) {
        flow.collect { entity ->
            // Missing settings are skipped instead of emitted.
            entity?.let {
                // A collector therefore gets nothing until settings exist, and gets no signal if
                // they later become absent.
                collector.emit(CompanySettingsEntityTransfer.toModel(entity))
            }
        }
    }
}
