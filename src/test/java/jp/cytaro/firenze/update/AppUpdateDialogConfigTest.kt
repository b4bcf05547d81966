/*
 * Checks how AppUpdateDialogConfig.decideAction chooses between no dialog, a dialog and a forced
 * dialog for the running app version, using the configured version bounds and the isForced and
 * isEnabled flags.
 */
package jp.cytaro.firenze.update

import org.junit.Assert.assertEquals
import org.junit.Test

/** The update check: which app versions the Remote Config dialog setting targets. */
class AppUpdateDialogConfigTest {

    /**
     * Texts are fixed and isOnce is false, so each test varies only the version bounds and the two
     * flags.
     */
    private fun config(max: String, value: String, min: String, isForced: Boolean = false, isEnabled: Boolean = true) =
        AppUpdateDialogConfig(
            title = "Update",
            message = "A new version is out.",
            version = AppUpdateDialogConfig.Versions(value = value, max = max, min = min),
            updateButton = "Update",
            cancelButton = "Later",
            isForced = isForced,
            isOnce = false,
            isEnabled = isEnabled,
        )

    @Test
    fun versionsBelowMaxAreAskedToUpdate() {
        // 1.7.0 is above value yet still gets the dialog, so a non-empty max, not value, sets the
        // upper bound; max itself is excluded.
        val config = config(max = "1.8.0", value = "1.6.0", min = "")
        assertEquals(AppUpdateDialogConfig.Action.None, config.decideAction("1.8.0"))
        assertEquals(AppUpdateDialogConfig.Action.Dialog, config.decideAction("1.7.0"))
    }

    @Test
    fun minBoundsTheTargetedRangeFromBelow() {
        // min is inclusive: 0.9.9 itself gets the dialog, while 0.0.0 below it gets none.
        val config = config(max = "1.8.0", value = "1.6.0", min = "0.9.9")
        assertEquals(AppUpdateDialogConfig.Action.Dialog, config.decideAction("1.0.0"))
        assertEquals(AppUpdateDialogConfig.Action.Dialog, config.decideAction("0.9.9"))
        assertEquals(AppUpdateDialogConfig.Action.None, config.decideAction("0.0.0"))
    }

    @Test
    fun emptyMaxFallsBackToValue() {
        // With max empty, value 1.6.0 becomes the bound: 1.5.9, just under it, gets the dialog,
        // and 1.6.0 itself gets none.
        val config = config(max = "", value = "1.6.0", min = "")
        assertEquals(AppUpdateDialogConfig.Action.Dialog, config.decideAction("1.5.9"))
        assertEquals(AppUpdateDialogConfig.Action.None, config.decideAction("1.6.0"))
    }

    @Test
    fun forcedAndDisabledSettings() {
        // For 2.28.3, which is below 2.28.4, isForced gives ForcedDialog, and isEnabled false
        // turns even a forced setting into None.
        assertEquals(AppUpdateDialogConfig.Action.ForcedDialog,
            config(max = "2.28.4", value = "2.28.4", min = "", isForced = true).decideAction("2.28.3"))
        assertEquals(AppUpdateDialogConfig.Action.None,
            config(max = "2.28.4", value = "2.28.4", min = "", isForced = true, isEnabled = false).decideAction("2.28.3"))
    }
}
