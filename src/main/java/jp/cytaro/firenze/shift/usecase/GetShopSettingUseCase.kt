/*
 * Exposes one shop's shift settings as a flow by passing the shop ID straight to the shift
 * repository, with no mapping or dispatcher change.
 */
package jp.cytaro.firenze.shift.usecase

import jp.cytaro.firenze.shift.model.FirebaseShopId
import jp.cytaro.firenze.shift.model.ShopShiftSetting
import jp.cytaro.firenze.shift.repository.ShiftRepositoryContract
import kotlinx.coroutines.flow.Flow

class GetShopSettingUseCase(
    val shiftRepository: ShiftRepositoryContract
) {

    fun execute(firebaseShopId: FirebaseShopId): Flow<ShopShiftSetting> {
        return shiftRepository.getShopSettingFlow(firebaseShopId)
    }
}
