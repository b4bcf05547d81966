/*
 * Returns the repository's shift pattern list stream for a shop. flowOn moves the repository's
 * upstream collection onto the IO dispatcher, while the collector keeps its own context.
 */
package jp.cytaro.firenze.shift.usecase

import jp.cytaro.firenze.shift.model.FirebaseShopId
import jp.cytaro.firenze.shift.model.ShiftPatternList
import jp.cytaro.firenze.shift.repository.ShiftRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class GetShiftPatternListUseCase(
    private val shiftRepository: ShiftRepository,
) {

    fun execute(firebaseShopId: FirebaseShopId): Flow<ShiftPatternList> {
        return shiftRepository.getShiftPatternListFlow(firebaseShopId = firebaseShopId)
            .flowOn(Dispatchers.IO)
    }
}
