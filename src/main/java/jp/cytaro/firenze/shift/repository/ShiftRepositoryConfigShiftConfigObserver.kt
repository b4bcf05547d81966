/*
 * Refreshes the mediator's ShiftRepositoryConfig when the shift setting changes. It calls the same
 * ShiftRepository.shiftRepositoryConfigUpdate as the polling-config observer.
 */
package jp.cytaro.firenze.shift.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import jp.cytaro.firenze.entities.PollingConfig
import jp.cytaro.firenze.entities.ShiftConfig

/**
 * シフト設定の変更時にShiftRepository設定を更新する。
 */
internal class ShiftRepositoryConfigShiftConfigObserver(
    private val shiftConfig: LiveData<ShiftConfig>,
    private val pollingConfig: LiveData<PollingConfig>,
    private val mediatorLiveData: MediatorLiveData<ShiftRepositoryConfig>
) : (ShiftConfig?) -> Unit {

    override fun invoke(shiftConfig: ShiftConfig?) {
        // The changed value is ignored. Both LiveData sources are passed instead, so the update
        // sees the shift and polling settings together.
        ShiftRepository.shiftRepositoryConfigUpdate(
            this.shiftConfig,
            this.pollingConfig,
            this.mediatorLiveData
        )
    }
}
