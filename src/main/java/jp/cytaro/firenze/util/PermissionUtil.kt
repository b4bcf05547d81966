/*
 * Helpers for camera capture and permission dialogs, used from an Activity or a Fragment. In the
 * current path, openCamera gets an output Uri and starts the camera app. It returns that Uri,
 * which the caller keeps until the result arrives. processCameraOutput then copies the captured
 * file into a new app file on the IO dispatcher, deletes the camera's copy, and reports success or
 * failure on the main dispatcher. In the deprecated path, openCameraOld first checks
 * WRITE_EXTERNAL_STORAGE and requests it with code 10001. onRequestPermissionsResultForCamera
 * calls openCameraOld again when that request's results come back all granted. Functions that take
 * Any resolve it through getActivityAndFragment, so a dialog attaches to the fragment whenever one
 * was passed.
 */
package jp.cytaro.firenze.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import java.io.FileInputStream
import java.io.FileOutputStream
import jp.cytaro.firenze.R
import jp.cytaro.firenze.services.deleteFile
import jp.cytaro.firenze.services.generateRandomFileName
import jp.cytaro.firenze.services.getOutputMediaFileUri
import jp.cytaro.firenze.ui.BaseActivity
import jp.cytaro.firenze.ui.OKDialogFragment
import jp.cytaro.firenze.ui.ScreencapturePermissionDeniedDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * @param context Contextが必要な処理のときに使うもの。
 */
internal fun showRationaleDialog(
    context: Context,
    @StringRes titleResID: Int,
    @StringRes messageResID: Int,

    onProceed: () -> Unit,
    onCancel: () -> Unit
) {
    // Because the dialog is not cancelable, back and outside taps do nothing, so it closes only
    // through a button, which runs either onProceed or onCancel.
    AlertDialog.Builder(context)
        .setPositiveButton(R.string.rational_dialog_button_allow) { _, _ ->
            onProceed()
        }
        .setNegativeButton(R.string.rational_dialog_button_deny) { _, _ ->
            onCancel()
        }
        .setCancelable(false)
        .setTitle(titleResID)
        .setMessage(messageResID)
        .show()
}


/**
 * ユーザーの操作を推し進める必要があるときのダイアログを表示する
 *
 *   ActivityかFragmentのどちらかを受け取る
 */
@Deprecated("もう一方のshowRationaleDialogを使うようにする")
internal fun showRationaleDialog(
    activityOrFragment: Any,
    reasonPermission: PermissionFunction
) {
    // activityOrFragment must be a Fragment that is attached to its activity, or a
    // FragmentActivity; otherwise getActivityAndFragment throws.
    val (activity, fragment) = getActivityAndFragment(activityOrFragment)

    // メッセージのパターンを引数から決める
    val dialogTitle = activity.resources.getString(R.string.dialog_title_storage_permission)
    // The title is the storage-permission title for every reason; only the body depends on
    // reasonPermission.
    val dialogBody = activity.resources.getString(
        when (reasonPermission) {
            // This when has no else branch, so these two branches cover every PermissionFunction
            // value.
            PermissionFunction.CAMERA -> R.string.dialog_message_storage_permission
            PermissionFunction.SCREENCAPTURE_WARNING -> R.string.dialog_message_screencapture_permission
        }
    )

    // When a fragment was passed, the dialog is shown through that fragment rather than through
    // its activity.
    if (fragment != null) {
        OKDialogFragment.show(fragment, dialogTitle, dialogBody, tag = TAG_RATIONALE_DIALOG)
    } else {
        OKDialogFragment.show(activity, dialogTitle, dialogBody, tag = TAG_RATIONALE_DIALOG)
    }
}

/**
 * 許可がし手いない（拒否されている）場合にエラー表示を出す
 * （このダイアログを表示中は処理を進ませない、終了もさせない）
 */
internal fun showPermissionDeniedDialog(activityOrFragment: Any, reasonPermission: PermissionFunction) {

    val (activity, fragment) = getActivityAndFragment(activityOrFragment)
    val resources = activity.applicationContext.resources

    // SCREENCAPTURE_WARNING has its own dialog, shown on the activity even when a fragment was
    // passed. Returning here means only the other values reach the when blocks below.
    if (reasonPermission == PermissionFunction.SCREENCAPTURE_WARNING) {
        ScreencapturePermissionDeniedDialogFragment.show(activity)
        return
    }

    // Any value other than CAMERA that reaches this point throws IllegalStateException.
    val dialogTitle = when (reasonPermission) {
        PermissionFunction.CAMERA -> resources.getString(R.string.dialog_title_external_storage_cannot_access)
        else -> throw IllegalStateException()
    }
    val dialogBody = when (reasonPermission) {
        PermissionFunction.CAMERA -> resources.getString(R.string.dialog_message_external_storage_cannot_access)
        else -> throw IllegalStateException()
    }
    if (fragment != null) {
        OKDialogFragment.show(fragment, dialogTitle, dialogBody, false, TAG_PERMISSION_DENIED_DIALOG)
    } else {
        OKDialogFragment.show(activity, dialogTitle, dialogBody, false, TAG_PERMISSION_DENIED_DIALOG)
    }
}

/**
 * No permission is checked here. The returned Uri must be kept by the caller and later passed to
 * processCameraOutput as currentCameraOutput. A null return means no output Uri could be made, and
 * the CAMERA denied dialog has already been shown. requireContext throws if the fragment is
 * detached.
 */
internal fun openCamera(fragment: Fragment, requestCode: Int): Uri? {

    val context = fragment.requireContext()
    val cameraOutput = context.getOutputMediaFileUri(1)

    return if (cameraOutput != null) {
        fragment.startActivityForResult(createCameraAppInvokeIntent(cameraOutput), requestCode)
        cameraOutput
    } else {
        showPermissionDeniedDialog(fragment, PermissionFunction.CAMERA)
        null
    }
}

/**
 * The request code 10001 is the one onRequestPermissionsResultForCamera checks for.
 */
@Deprecated("")
fun requestPermissions(activity: FragmentActivity, permissions: Array<String>) {
    ActivityCompat.requestPermissions(
        activity,
        permissions,
        10001
    )
}

@Deprecated("")
fun requestPermissions(fragment: Fragment, permissions: Array<String>) {
    fragment.requestPermissions(permissions, 10001)
}

/**
 * Returns true only when the permission is already granted. Otherwise it starts a request, either
 * directly or through a dialog, and returns false; the caller then continues from the permission
 * result callback. The loop returns at the first permission that is not granted.
 */
@Deprecated("")
private fun checkPermissionWriteExternalStorage(activityOrFragment: Any): Boolean {
    val (activity, fragment) = getActivityAndFragment(activityOrFragment)

    val permissions = listOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    ).toTypedArray()

    // Permission を持っているかのチェック
    for (permission in permissions) {
        val result: Int = ContextCompat.checkSelfPermission(activity, permission)
        val isAllGranted = result == PackageManager.PERMISSION_GRANTED
        if (!isAllGranted) {
            // 拒否されていた場合
            val shouldShowNotAskAgain = permissions.map {
                // If the system says a rationale should be shown for any of the permissions, the
                // rationale dialog is shown with the permission list. Otherwise the permissions
                // are requested right away.
                ActivityCompat.shouldShowRequestPermissionRationale(
                    activity,
                    it
                )
            }.any { it }
            if (shouldShowNotAskAgain) {
                val pDialogTitle = activity.resources.getString(
                    R.string.dialog_title_storage_permission
                )
                val pDialogBody = activity.resources.getString(
                    R.string.dialog_message_storage_permission
                )
                if (fragment != null) {
                    PermissionAllowRequestDialogFragment.show(
                        fragment,
                        pDialogTitle,
                        pDialogBody,
                        permissions
                    )
                } else {
                    PermissionAllowRequestDialogFragment.show(
                        activity,
                        pDialogTitle,
                        pDialogBody,
                        permissions
                    )
                }
                return false
            } else {
                if (fragment != null) {
                    requestPermissions(fragment, permissions)
                } else {
                    requestPermissions(activity, permissions)
                }
                return false
            }
        }
    }
    return true
}

/**
 * EXTRA_OUTPUT makes the camera app write the full image to cameraOutput. The two grant flags let
 * the camera app read and write that Uri.
 */
private fun createCameraAppInvokeIntent(cameraOutput: Uri): Intent {

    val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraOutput)
    cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
    return cameraIntent
}

@Deprecated("")
fun openCameraOld(fragment: Fragment, requestCode: Int): Uri? {
    return openCameraImpl(fragment, requestCode)
}


/**
 * Returns null in two cases. The first is while the permission is missing, after a request or a
 * dialog has been started. The second is when no output Uri can be made, and only in that case is
 * the fail dialog shown.
 */
@Deprecated("")
private fun openCameraImpl(activityOrFragment: Any, requestCode: Int): Uri? {

    val (activity, fragment) = getActivityAndFragment(activityOrFragment)

    val hasPermission = checkPermissionWriteExternalStorage(activityOrFragment)

    if (hasPermission) {
        // 画像書き込み先の Uri を取得する
        val cameraOutput = activity.getOutputMediaFileUri(1)

        if (cameraOutput != null) {
            val cameraIntent = createCameraAppInvokeIntent(cameraOutput)

            if (fragment != null) {
                fragment.startActivityForResult(cameraIntent, requestCode)
                return cameraOutput
            } else {
                activity.startActivityForResult(cameraIntent, requestCode)
                return cameraOutput
            }
        } else {
            // 結果は cameraOutput == null
            showFailDialogOld(activity, fragment)
        }
    }

    return null
}

/**
 * Uses the same storage-cannot-access strings as the CAMERA branch of showPermissionDeniedDialog,
 * but shows them with PermissionAllowFailDialogFragment.
 */
@Deprecated("")
private fun showFailDialogOld(activity: FragmentActivity, fragment: Fragment?) {
    val pDialogTitle = activity.resources.getString(
        R.string.dialog_title_external_storage_cannot_access
    )
    val pDialogBody = activity.resources.getString(
        R.string.dialog_message_external_storage_cannot_access
    )
    if (fragment != null) {
        PermissionAllowFailDialogFragment.show(
            fragment,
            pDialogTitle,
            pDialogBody
        )
    } else {
        PermissionAllowFailDialogFragment.show(
            activity,
            pDialogTitle,
            pDialogBody
        )
    }
}

@Deprecated("")
fun onRequestPermissionsResultForCamera(
    fragment: Fragment,
    requestCodeOpenCamera: Int,
    requestCodeOnRequestPermissionsResult: Int,
    permissions: Array<String>,
    grantResults: IntArray
): Uri? {
    // Only results for code 10001, as sent by requestPermissions above, are handled; any other
    // code returns null.
    if (requestCodeOnRequestPermissionsResult == 10001) {

        // The flag ends up true if any result is not granted. For example, [GRANTED, DENIED] leads
        // to the fail dialog. An empty grantResults leaves it false, so openCameraOld runs again
        // and checks the permission once more.
        var notEmptyPermissionTest = false
        for (permission in grantResults) {
            notEmptyPermissionTest = notEmptyPermissionTest ||
                    permission != PackageManager.PERMISSION_GRANTED
        }

        val result =
            if (notEmptyPermissionTest) {
                val activity = fragment.requireActivity()
                showFailDialogOld(activity, fragment)
                null
            } else {
                openCameraOld(fragment, requestCodeOpenCamera)
            }
        return result
    }
    return null
}

/**
 * カメラで取った画像を内部ストレージのファイルに書き出す処理
 */
fun moveCameraFileToInternalStorage(appContext: Context, cameraOutput: Uri): Uri? {

    // The file name is the last path segment of the camera Uri, for example "/x/IMG_1.jpg" gives
    // "IMG_1.jpg". "file.jpg" is used only when the Uri has no path. generateRandomFileName keeps
    // it as the file name inside a new random directory.
    val fileName = cameraOutput.path?.split("/")?.last() ?: "file.jpg"

    // If no destination Uri can be made, the function logs and returns null, and the finally block
    // still deletes the camera file.
    val destinationFileUri = appContext.generateRandomFileName(
        fileBody = fileName
    )

    // The try/finally deletes the camera file on success, on a null result and on an exception.
    // Exceptions are not caught here; processCameraOutput catches them.
    return try {

        if (destinationFileUri == null) {
            // Logging only happens when at least one Timber tree is planted.
            if (Timber.treeCount() > 0) {
                Timber.v(null as? Throwable, "moveCameraFileToInternalStorage failed: $cameraOutput")
            }
            null
        } else {
            val contentResolver = appContext.contentResolver
            // The nested use blocks close the streams and descriptors in reverse order of opening.
            // If either openFileDescriptor call returns null, the copy is skipped without an error
            // and the destination Uri is still returned.
            contentResolver.openFileDescriptor(cameraOutput, "r")?.use { parcelFileDescriptor ->
                FileInputStream(parcelFileDescriptor.fileDescriptor).use { fileInputStream ->
                    contentResolver.openFileDescriptor(destinationFileUri, "w")?.use { parcelFileDescriptor ->
                        FileOutputStream(parcelFileDescriptor.fileDescriptor).use { fileOutputStream ->
                            fileInputStream.copyTo(fileOutputStream)
                        }
                    }
                }
            }
            if (Timber.treeCount() > 0) {
                Timber.v(null as? Throwable, "moveCameraFileToInternalStorage success: $cameraOutput -> $destinationFileUri")
            }
            destinationFileUri
        }
    } finally {
        // キャプチャされたデータ（所有者：カメラアプリ）が不要になった
        cameraOutput.deleteFile()
    }
}

/**
 * A Fragment yields its activity and itself; requireActivity throws if the fragment is detached.
 * Anything else is cast to FragmentActivity with a null fragment, and the cast throws
 * ClassCastException for other types.
 */
private fun getActivityAndFragment(activityOrFragment: Any): Pair<FragmentActivity, Fragment?> {
    return if (activityOrFragment is Fragment) {
        activityOrFragment.requireActivity() to activityOrFragment
    } else {
        activityOrFragment as FragmentActivity to null
    }
}

fun processCameraOutput(
    appContext: Context,
    currentCameraOutput: Uri?,
    resultCode: Int,
    lifecycleScope: LifecycleCoroutineScope,
    successProcess: (Uri) -> Unit,
    failureProcess: () -> Unit
) {

    // A missing output Uri and a result other than RESULT_OK both call failureProcess at once.
    // Only RESULT_OK with a Uri starts the copy.
    if (currentCameraOutput == null) {
        // カメラ処理用の一時ファイルが Uriで、存在しない
        failureProcess()
    } else if (resultCode == Activity.RESULT_OK) {
        // カメラで写真を取った後（処理続行）
        GlobalScope.launch(Dispatchers.IO) {
            // Any exception from the copy becomes null here, so the caller gets failureProcess
            // instead of a crash.
            val cameraPictureFile = try {
                moveCameraFileToInternalStorage(
                    appContext,
                    currentCameraOutput
                )
            } catch (e: Exception) {
                Timber.w(e, "moveCameraFileToInternalStorage failed: $currentCameraOutput")
                null
            }
            // The copy runs in GlobalScope, so it finishes even after the lifecycle ends. The
            // callback hop uses lifecycleScope, so callbacks run on the main thread, and neither
            // runs once the lifecycle is destroyed.
            lifecycleScope.launch(Dispatchers.Main) {
                if (cameraPictureFile != null) {
                    successProcess(cameraPictureFile)
                } else {
                    failureProcess()
                }
            }
        }
    } else {
        // NOT RESULT_OK  カメラで失敗
        failureProcess()
    }
}

/**
 * Opens this app's details page in system Settings, where the user can change its permissions. The
 * data Uri has the form package:<packageName>.
 */
fun BaseActivity.openAppSetting() {
    val intent = Intent()
    // 自身のアプリ情報画面に遷移
    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
    val uri = Uri.fromParts("package", this.packageName, null)
    intent.data = uri
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    startActivity(intent)
}

/**
 * These are the tags for OKDialogFragment: the rationale dialog and the permission-denied dialog
 * above are shown under them.
 */
const val TAG_RATIONALE_DIALOG = "RATIONALE_DIALOG"
const val TAG_PERMISSION_DENIED_DIALOG = "PermissionDeniedDialog"
