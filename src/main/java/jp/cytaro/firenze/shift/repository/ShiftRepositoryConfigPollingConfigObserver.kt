/*
 * Refreshes the mediator's ShiftRepositoryConfig when the polling setting changes. It calls the
 * same ShiftRepository.shiftRepositoryConfigUpdate as the shift-config observer.
 */
package jp.cytaro.firenze.shift.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import jp.cytaro.firenze.entities.PollingConfig
import jp.cytaro.firenze.entities.ShiftConfig

/**
 * ポーリング設定の変更時にShiftRepository設定を更新する。
 */
internal class ShiftRepositoryConfigPollingConfigObserver(
    private val shiftConfig: LiveData<ShiftConfig>,
    private val pollingConfig: LiveData<PollingConfig>,
    private val mediatorLiveData: MediatorLiveData<ShiftRepositoryConfig>
) : (PollingConfig?) -> Unit {

    override fun invoke(pollingConfig: PollingConfig?) {
        // The changed value is ignored. Both LiveData sources are passed instead, so the update
        // sees the shift and polling settings together.
        ShiftRepository.shiftRepositoryConfigUpdate(
            this.shiftConfig,
            this.pollingConfig,
            this.mediatorLiveData
        )
    }
}
