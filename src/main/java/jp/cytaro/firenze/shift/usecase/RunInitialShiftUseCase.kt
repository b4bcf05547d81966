/*
 * Runs the initial shift setup for one shop as a single cold flow. It fetches all settings once,
 * then cleans up stored auto-input settings according to whether regular shifts are enabled. It
 * then registers unsubmitted shifts from either the regular shift week or the auto-input config.
 * For each registration result it removes unsubmitted shifts that no longer match and wraps both
 * outcomes in Result.
 */
package jp.cytaro.firenze.shift.usecase

import jp.cytaro.firenze.shift.model.FirebaseShopId
import jp.cytaro.firenze.shift.model.ShiftWeek
import jp.cytaro.firenze.shift.repository.ShiftRepositoryContract

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest

import timber.log.Timber

class RunInitialShiftUseCase(
    private val shiftRepository: ShiftRepositoryContract,
    private val deleteAllAutoInputSettingUseCase: DeleteAllAutoInputSettingUseCase,
    private val deleteAutoShiftSettingIfNotMatchUseCase: DeleteAutoShiftSettingIfNotMatchUseCase,
    private val getAutoInputConfigUseCase: GetAutoInputConfigUseCase,
    private val registerUnSubmittedShiftByAutoInputUseCase: RegisterUnSubmittedShiftByAutoInputUseCase,
    private val deleteUnSubmittedShiftIfNotMatchUseCase: DeleteUnSubmittedShiftIfNotMatchUseCase,
) {

    /**
     * fetchAllSettings, deleteAllAutoInputSetting / deleteAutoShiftSettingIfNotMatch, 取得した情報でregisterUnSubmittedShiftByAutoInput, deleteUnSubmittedShiftIfNotMatch 実行
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    suspend fun execute(
        firebaseShopId: FirebaseShopId,
    ): Flow<Result> {
        // Nothing here runs until the returned flow is collected; a null fetch emits nothing, so
        // no later stage runs and the flow completes empty.
        return flow {
            if (Timber.treeCount() > 0) Timber.d("RunInitialShiftUseCase start")
            val result = shiftRepository.fetchAllSettings(firebaseShopId)
            if (Timber.treeCount() > 0) Timber.d("result = $result")
            if (result != null) emit(result)
        }.onEach { result ->
            if (result.companyShiftSetting?.enableRegularlyShift == true) {
                // A null companyShiftSetting counts as disabled, because the flag must be exactly
                // true. Cleanup finishes before transformLatest sees the settings, since onEach
                // suspends the emit.
                deleteAllAutoInputSettingUseCase.execute(firebaseShopId)
            } else {
                deleteAutoShiftSettingIfNotMatchUseCase.execute(firebaseShopId, result)
            }
        }.transformLatest { result ->
            val useRegularShift = result.companyShiftSetting?.enableRegularlyShift == true
            val autoInputSetting = if (useRegularShift) {
                // A missing regular list becomes an empty week, so registration still runs.
                result.regularShiftList ?: ShiftWeek(emptyList())
            } else {
                // first() takes only the current config and throws NoSuchElementException if that
                // flow completes without a value.
                getAutoInputConfigUseCase.execute(firebaseShopId).first()
            }
            // Each registration emission is paired with the fetched settings so the map stage can
            // read them.
            emitAll(
                registerUnSubmittedShiftByAutoInputUseCase.execute(
                    firebaseShopId,
                    autoInputSetting,
                ).map { autoInputResult ->
                    result to autoInputResult
                }
            )
        }.map { (result, autoInputResult) ->
            val useRegularShift = result.companyShiftSetting?.enableRegularlyShift == true
            // Called once per registration emission, not once per execute call.
            val deleteUnSubmittedShiftIfNotMatchResult =
                deleteUnSubmittedShiftIfNotMatchUseCase.execute(
                    result.shiftRequestRequirement,
                    result.shiftPatterns,
                    useRegularShift,
                )
            Result(
                registerUnSubmittedShiftByAutoInputResult = autoInputResult,
                deleteUnSubmittedResult = deleteUnSubmittedShiftIfNotMatchResult,
                useRegularShift = useRegularShift
            )
        }.flowOn(Dispatchers.IO)
    }


    /**
     * useRegularShift records which branch produced this output.
     */
    data class Result(
        val registerUnSubmittedShiftByAutoInputResult: RegisterUnSubmittedShiftByAutoInputUseCase.Result,
        val deleteUnSubmittedResult: DeleteUnSubmittedShiftIfNotMatchUseCase.Result,
        val useRegularShift: Boolean,
    )
}
