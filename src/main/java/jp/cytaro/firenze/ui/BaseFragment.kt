/*
 * Base fragment that owns the camera permission request. A launcher registered at construction
 * receives the system's answer and sends it on to openCamera or to onCameraOrPDFDownloadDenied,
 * and screens may override both. Screens only call openCameraWithPermissionCheck, which skips the
 * request entirely when CAMERA is already granted.
 */
package jp.cytaro.firenze.ui

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import jp.cytaro.firenze.util.PermissionFunction
import jp.cytaro.firenze.util.showPermissionDeniedDialog

/**
 * Base of the app's screen fragments.
 *
 * It carries the camera permission flow for screens that let the user take a picture (the web
 * screen's file chooser): [openCameraWithPermissionCheck] asks for the CAMERA permission when it is
 * not granted yet, then calls [openCamera], or [onCameraOrPDFDownloadDenied] when it is refused.
 */
abstract class BaseFragment : Fragment() {

    /**
     * Registered at construction, as the Activity Result API requires; the answer arrives while
     * this fragment is at least created.
     */
    private val requestCameraPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                // Runs in the result callback after the system prompt closes, so an override must
                // not expect to be called synchronously from openCameraWithPermissionCheck on this
                // path.
                openCamera()
            } else {
                onCameraOrPDFDownloadDenied()
            }
        }

    /**
     * Calls [openCamera] at once when the CAMERA permission is already granted; otherwise asks for
     * it first.
     */
    fun openCameraWithPermissionCheck() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED
        ) {
            openCamera()
        } else {
            // When the user has refused for good, the system answers false without a prompt, so
            // this path still ends in onCameraOrPDFDownloadDenied.
            requestCameraPermission.launch(Manifest.permission.CAMERA)
        }
    }

    /**
     * Starts the camera once the permission is there; screens that take pictures override it.
     */
    open fun openCamera() {}

    /**
     * The permission was refused: shows the permission denied dialog. Overrides call super and then
     * undo whatever was waiting for the camera.
     */
    open fun onCameraOrPDFDownloadDenied() {
        showPermissionDeniedDialog(this, PermissionFunction.CAMERA)
    }
}
