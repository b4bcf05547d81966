/*
 * Turns an AppUpdateDialogConfig into a dialog description: a normal update with update and cancel
 * buttons, or a forced update with a single button.
 */
package jp.cytaro.firenze.update

sealed class AppUpdateAction {

    data class AppNormalUpdateAction(
        val title: String,
        val message: String,
        val updateButton: String,
        val cancelButton: String,
    ) : AppUpdateAction()

    data class AppForcedUpdateAction(
        val title: String,
        val message: String,
        val button: String,
    ) : AppUpdateAction()

    companion object {
        fun update(config: AppUpdateDialogConfig): AppUpdateAction =
            AppNormalUpdateAction(
                title = config.title,
                message = config.message,
                updateButton = config.updateButton,
                cancelButton = config.cancelButton,
            )
        /**
         * The forced variant takes its only button label from updateButton, and cancelButton is
         * not used.
         */
        fun forcedUpdate(config: AppUpdateDialogConfig): AppUpdateAction =
            AppForcedUpdateAction(
                title = config.title,
                message = config.message,
                config.updateButton,
            )
    }
}
