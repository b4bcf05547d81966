/*
 * Reads the synced shift config once per call and reduces it to maintaining or not maintaining.
 */
package jp.cytaro.firenze.home.usecase

import jp.cytaro.firenze.repository.ConfigRepository

/**
 * Tells whether the shift service is under maintenance, from the Remote Config `shiftConfig`
 * value last synced by [ConfigRepository].
 */
class GetMaintenanceUseCase(
    private val contractRepository: ConfigRepository
) {

    sealed interface Result {
        /**
         * The shift service is under maintenance; [message] is the text to show, if configured.
         */
        data class Maintaining(val message: String?) : Result

        /**
         * Not under maintenance, or no config has been synced yet.
         */
        object NotMaintaining : Result
    }

    fun execute(): Result {
        // The current value is read only once; a later config change is seen only by the next
        // call.
        val shiftConfig = contractRepository.getShiftConfig().value
        // A missing config and a false flag both give NotMaintaining.
        return if (shiftConfig?.maintaining == true) {
            Result.Maintaining(shiftConfig.maintenanceMessage)
        } else {
            Result.NotMaintaining
        }
    }
}
