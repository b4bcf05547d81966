/*
 * Holds a shift repository and starts it when initializeData is called.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.shift.repository.ShiftRepositoryContract

class ValvaTorDIInitializer(
    private val shiftRepository: ShiftRepositoryContract,
) {
    fun initializeData() {
        shiftRepository.start()
    }
}
