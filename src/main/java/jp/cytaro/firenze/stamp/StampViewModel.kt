/*
 * Passes stamp loading to StampUseCase. initialize does nothing, though the dialog calls it first.
 */
package jp.cytaro.firenze.stamp

import androidx.lifecycle.ViewModel

class StampViewModel(private val useCase: StampUseCase) : ViewModel() {

    suspend fun getAllStamps(): List<StampModel> {
        return useCase.getAllStamps()
    }

    fun initialize() {
    }
}
