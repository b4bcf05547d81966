/*
 * Profile editing screen that binds EditMyProfileViewModel and drives its avatar flow. A one-shot
 * dialog request from the view model opens the file or camera choice. The result comes back
 * through onActivityResult: a picked image goes to setAvatar, and a cancel or failure goes to
 * cancelUploadAvatar. The camera output Uri and the view model's fields are written in
 * onSaveInstanceState and read back in onViewCreated. The view model is destroyed in onDestroy
 * only when the activity is finishing.
 */
package jp.cytaro.firenze.my_page.edit_my_profile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import jp.cytaro.firenze.R
import jp.cytaro.firenze.databinding.EditMyProfileFragmentBinding
import jp.cytaro.firenze.ui.BaseFragment
import jp.cytaro.firenze.ui.ListDialogFragment
import jp.cytaro.firenze.util.processCameraOutput
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Edit my profile: display name, comment and avatar of the signed-in user.
 *
 * Tapping the avatar asks for a file or the camera; the picked image is shown at once and uploaded
 * with the profile when the submit button is pressed, which then finishes the activity with
 * RESULT_OK.
 */
class EditMyProfileFragment : BaseFragment(), ListDialogFragment.OnSelectListener {

    /**
     * Obtained through Koin and scoped to this fragment, so it survives a configuration change.
     */
    private val viewModel: EditMyProfileViewModel by viewModel()

    private var _binding: EditMyProfileFragmentBinding? = null
    /**
     * Throws when used outside the view's lifetime, because _binding is null then.
     */
    private val binding get() = _binding!!

    /** The camera app's output while it is open; kept over recreation. */
    private var cameraOutput: Uri? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = EditMyProfileFragmentBinding.inflate(inflater, container, false)
        // Bound as myProfile, the variable name that the layout uses.
        binding.myProfile = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On recreation the fields come back from the saved state handle; only a fresh screen
        // loads the stored profile.
        if (savedInstanceState == null) {
            viewModel.initialize()
        } else {
            cameraOutput = savedInstanceState.getParcelable(KEY_CAMERA_OUTPUT)
            viewModel.readFrom(savedInstanceState)
        }

        viewModel.requestOpenDialog.observe(viewLifecycleOwner) { request ->
            if (request == true) {
                // Reset before the dialog is shown, so an observer that attaches again does not
                // reopen it.
                viewModel.requestOpenDialog.value = false
                ListDialogFragment.show(this, RESOURCE_ID_LIST)
            }
        }
    }

    override fun onSelect(which: Int) {
        when (which) {
            // A null intent from prepareFileChooser means nothing is started.
            R.string.select_type_file -> viewModel.prepareFileChooser()?.let {
                startActivityForResult(it, REQUEST_CODE_FILE_CHOOSER)
            }
            // The camera is offered only when prepareCamera returns true.
            R.string.select_type_camera -> if (viewModel.prepareCamera()) {
                openCameraWithPermissionCheck()
            }
        }
    }

    override fun openCamera() {
        // The returned Uri is where the camera app's output goes; it must last until the result
        // arrives, so onSaveInstanceState also saves it.
        cameraOutput = jp.cytaro.firenze.util.openCamera(this, REQUEST_CODE_OPEN_CAMERA)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE_FILE_CHOOSER -> {
                val uri = data?.data
                // A cancelled chooser and a result without data both cancel the avatar upload.
                if (resultCode == Activity.RESULT_OK && uri != null) {
                    viewModel.setAvatar(uri)
                } else {
                    viewModel.cancelUploadAvatar()
                }
            }
            REQUEST_CODE_OPEN_CAMERA -> {
                // Without a context the result is dropped, and cameraOutput keeps its value.
                val context = context?.applicationContext ?: return
                processCameraOutput(
                    context, cameraOutput, resultCode,
                    lifecycleScope,
                    { viewModel.setAvatar(it) },
                    { viewModel.cancelUploadAvatar() }
                )
                // Cleared after the Uri is handed on, so a later result cannot reuse an old
                // output.
                cameraOutput = null
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Must match the reads in onViewCreated: the same key, and writeTo paired with readFrom.
        outState.putParcelable(KEY_CAMERA_OUTPUT, cameraOutput)
        viewModel.writeTo(outState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        // The picked image's processed copy is dropped only when the screen goes away for good,
        // not on a configuration change.
        if (requireActivity().isFinishing) {
            viewModel.destroy()
        }
        super.onDestroy()
    }

    companion object {
        private const val KEY_CAMERA_OUTPUT = "KEY_CAMERA_OUTPUT"
        /**
         * Distinct request codes let onActivityResult tell the two sources apart.
         */
        private const val REQUEST_CODE_FILE_CHOOSER = 6548
        private const val REQUEST_CODE_OPEN_CAMERA = 6549

        /**
         * The order here sets the order of the options in the selection dialog.
         */
        private val RESOURCE_ID_LIST = listOf(
            R.string.select_type_file,
            R.string.select_type_camera
        )

        fun newInstance() = EditMyProfileFragment()
    }
}
