/*
 * Turns the shop's shift request requirement stream into a stream of registration outcomes for one
 * week. For each defined requirement it checks auto-input availability for the given week. When
 * shifts are available, it loads the shop's shift request and registers unsubmitted shifts before
 * emitting Registered. An undefined requirement or unavailable shifts yield NotRegistered, and a
 * failed check yields NotRegisteredHasError. The mapping runs on Dispatchers.IO.
 */
package jp.cytaro.firenze.shift.usecase

import android.os.Parcelable
import jp.cytaro.firenze.shift.model.FirebaseShopId
import jp.cytaro.firenze.shift.model.ShiftRequestRequirement
import jp.cytaro.firenze.shift.model.ShiftWeek
import jp.cytaro.firenze.shift.repository.ShiftRepositoryContract
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.parcelize.Parcelize
import timber.log.Timber

/**
 * 要望からシフトを自動生成して、未提出シフトを登録ユースケース
 */
class RegisterUnSubmittedShiftByAutoInputUseCase(
    private val shiftRepository: ShiftRepositoryContract,
    private val getAutoInputAvailableShiftUseCase: GetAutoInputAvailableShiftUseCase,
    private val registerUnSubmittedShiftUseCase: RegisterUnSubmittedShiftUseCase
) {

    suspend fun execute(
        firebaseShopId: FirebaseShopId,
        shiftWeek: ShiftWeek
    ): Flow<Result> {
        // The mapping runs again for every requirement the repository emits, so each upstream
        // change can trigger a new check and registration, and only while the returned flow is
        // collected.
        val shiftRequestRequirementFlow =
            shiftRepository.getShiftRequestRequirementFlow(firebaseShopId)
        // Every branch produces a non-null Result, so mapNotNull drops no emission here.
        return shiftRequestRequirementFlow.mapNotNull { shiftRequestRequirement ->
            when (shiftRequestRequirement) {
                ShiftRequestRequirement.NotDefine -> {
                    Result.NotRegistered
                }
                is ShiftRequestRequirement.Define -> {
                    val autoInputAvailableShiftResult =
                        getAutoInputAvailableShiftUseCase.execute(firebaseShopId, shiftWeek)
                    when (autoInputAvailableShiftResult) {
                        GetAutoInputAvailableShiftUseCase.Result.NotAvailable -> {
                            Result.NotRegistered
                        }
                        is GetAutoInputAvailableShiftUseCase.Result.Available -> {
                            Timber.d("ShiftRequestRequirement = $shiftRequestRequirement, Registered")
                            // The shift request is fetched only on the Available path, after the
                            // availability check, so the other outcomes never read it.
                            val shiftRequest = shiftRepository.getShiftRequest(firebaseShopId)
                            registerUnSubmittedShiftUseCase.execute(
                                shiftRequestRequirement,
                                autoInputAvailableShiftResult.list,
                                shiftRequest
                            )
                            // Registration went through, but the availability result's match
                            // errors are still passed on to the caller.
                            Result.Registered(autoInputAvailableShiftResult.errorList)
                        }
                        is GetAutoInputAvailableShiftUseCase.Result.Failure -> {
                            // No registration is attempted, and the errors are reported instead.
                            Result.NotRegisteredHasError(autoInputAvailableShiftResult.errorList)
                        }
                    }
                }
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * 未提出シフトを登録のResult
     */
    @Parcelize
    sealed class Result : Parcelable {
        @Parcelize
        data class NotRegisteredHasError(
            val errorList: List<ShiftRequestRequirement.MatchResult.MatchError>
        ) : Result()

        @Parcelize
        data class Registered(
            val errorList: List<ShiftRequestRequirement.MatchResult.MatchError>
        ) : Result()

        @Parcelize
        object NotRegistered : Result()
    }
}
