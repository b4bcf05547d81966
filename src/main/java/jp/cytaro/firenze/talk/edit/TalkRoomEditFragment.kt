/*
 * Logo selection starts from the list dialog and goes through onSelect, which opens either the
 * file chooser or the camera. The picture comes back in onActivityResult as a URI that is passed
 * to setTalkRoomLogo. The view model reports back through one-shot events for the dialog, toasts
 * and closing. State that must outlive the process, meaning the camera output URI and the view
 * model's pending work, goes into the saved bundle and is read back in onCreate.
 */
package jp.cytaro.firenze.talk.edit

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import jp.cytaro.firenze.R
import jp.cytaro.firenze.databinding.TalkRoomEditFragmentBinding
import jp.cytaro.firenze.entities.UserTalkRoom
import jp.cytaro.firenze.ui.BaseFragment
import jp.cytaro.firenze.ui.ListDialogFragment
import jp.cytaro.firenze.util.observeEvent
import jp.cytaro.firenze.util.openCamera
import jp.cytaro.firenze.util.processCameraOutput
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Edits a group talk room's name and logo. The logo comes from the file chooser or the camera;
 * save runs TalkRoomEditViewModel.updateTalkRoom and the activity closes when it succeeds.
 */
@Suppress("DEPRECATION")
class TalkRoomEditFragment : BaseFragment(), ListDialogFragment.OnSelectListener {

    private val userTalkRoom: UserTalkRoom by lazy {
        // Throws if the arguments lack the room that newInstance puts there.
        requireArguments().getParcelable<UserTalkRoom>(ARG_USER_TALK_ROOM)!!
    }

    private val viewModel: TalkRoomEditViewModel by viewModel {
        // Koin hands the room to the view model's constructor.
        parametersOf(userTalkRoom)
    }

    private var _binding: TalkRoomEditFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it elsewhere throws.
     */
    private val binding get() = _binding!!

    /**
     * Where the camera writes its picture; kept across recreation because the camera app may
     * outlive this process.
     */
    private var cameraOutput: Uri? = null

    fun isUploading(): Boolean = viewModel.isUploading

    /**
     * Drops the picked logo image; called when the screen is left.
     */
    fun destroy() {
        viewModel.destroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.also {
            // Restored first, so the camera result handled in onActivityResult still finds its URI
            // after recreation.
            cameraOutput = it.getParcelable(KEY_CAMERA_OUTPUT)
            // A new view model after process death gets its pending work back from the bundle.
            if (it.getBoolean(KEY_SAVED)) {
                viewModel.readFrom(it)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = TalkRoomEditFragmentBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@TalkRoomEditFragment.viewModel
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.requestOpenDialog.observeEvent(viewLifecycleOwner) { requested ->
            if (requested) {
                // The dialog lists RESOURCE_ID_LIST, and the chosen string resource id comes back
                // to onSelect.
                ListDialogFragment.show(this, RESOURCE_ID_LIST)
            }
        }

        viewModel.requestShowToast.observeEvent(viewLifecycleOwner) { message ->
            Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
        }

        // Each event carries whether to close and an optional message; the message is shown even
        // when the screen stays open.
        viewModel.requestCloseActivity.observeEvent(viewLifecycleOwner) { (close, message) ->
            if (message != null) {
                Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
            }
            if (close) {
                // destroy runs before finish, so the picked logo is dropped as the screen is left.
                destroy()
                requireActivity().finish()
            }
        }

        // Keeps the room (and its logo) observed while the screen is shown.
        viewModel.talkRoom.observe(viewLifecycleOwner) { }
    }

    override fun onSelect(which: Int) {
        when (which) {
            R.string.select_type_file -> {
                // A null intent from the view model means the chooser is not opened.
                viewModel.prepareFileChooser()?.also {
                    startActivityForResult(it, REQUEST_CODE_FILE)
                }
            }
            R.string.select_type_camera -> {
                // When prepareCamera returns false, the camera is not started.
                if (viewModel.prepareCamera()) {
                    openCameraWithPermissionCheck()
                }
            }
        }
    }

    override fun openCamera() {
        // The util returns the URI the camera will write to; that URI is needed again in
        // onActivityResult and across recreation.
        cameraOutput = openCamera(this, REQUEST_CODE_CAMERA)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE_FILE -> {
                val uri = data?.data
                if (resultCode == Activity.RESULT_OK && uri != null) {
                    viewModel.setTalkRoomLogo(uri)
                } else {
                    // A cancelled or empty chooser result is reported through cancelUploadAvatar.
                    viewModel.cancelUploadAvatar()
                }
            }
            REQUEST_CODE_CAMERA -> {
                val output = cameraOutput
                // Cleared before processing so a later camera result cannot reuse this URI.
                cameraOutput = null
                // The camera path made no progress increment, so none is counted down.
                processCameraOutput(
                    requireContext().applicationContext, output, resultCode, lifecycleScope,
                    { uri -> viewModel.setTalkRoomLogo(uri, countsProgress = false) },
                    { }
                )
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(KEY_CAMERA_OUTPUT, cameraOutput)
        // The flag is set on every save, so onCreate calls readFrom after any recreation with a
        // bundle.
        outState.putBoolean(KEY_SAVED, true)
        viewModel.writeTo(outState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        private const val ARG_USER_TALK_ROOM = "ARG_USER_TALK_ROOM"
        private const val KEY_CAMERA_OUTPUT = "KEY_CAMERA_OUTPUT"
        private const val KEY_SAVED = "KEY_TALK_ROOM_EDIT_SAVED"
        private const val REQUEST_CODE_FILE = 3201
        private const val REQUEST_CODE_CAMERA = 3202
        /**
         * The dialog's choices, in display order; onSelect matches on these same ids.
         */
        private val RESOURCE_ID_LIST = listOf(
            R.string.select_type_file,
            R.string.select_type_camera
        )

        /**
         * Stores the room under ARG_USER_TALK_ROOM, where the lazy userTalkRoom reads it.
         */
        fun newInstance(userTalkRoom: UserTalkRoom): TalkRoomEditFragment {
            return TalkRoomEditFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_USER_TALK_ROOM, userTalkRoom)
                }
            }
        }
    }
}
