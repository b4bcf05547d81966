/*
 * Drives the confirm step through AddTalkRoomConfirmViewModel. The layout binds to the view model,
 * and the fragment reacts to its three LiveData requests by opening the logo chooser, showing a
 * failure dialog or finishing the activity. The view model's state gates each step: startup runs
 * only in INITIALIZING, the next button acts only in USER_INPUT, and saving happens only after
 * INITIALIZING.
 */
package jp.cytaro.firenze.talk.add_talk_room.confirm

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import jp.cytaro.firenze.R
import jp.cytaro.firenze.databinding.AddTalkRoomConfirmFragmentBinding
import jp.cytaro.firenze.ui.BaseFragment
import jp.cytaro.firenze.ui.OKDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Second step of creating a room or adding members: shows the picked members (and, when creating,
 * the room name, logo and permission switches) and runs the use case from the toolbar's next
 * button. On success the hosting activity finishes with RESULT_OK.
 */
class AddTalkRoomConfirmFragment : BaseFragment() {

    /**
     * Lazy because arguments are set after construction; requireArguments throws if the fragment
     * got none.
     */
    private val args: AddTalkRoomConfirmFragmentArgs by lazy {
        AddTalkRoomConfirmFragmentArgs.fromBundle(requireArguments())
    }

    /**
     * Koin passes args.ARG to the view model's constructor, and the same instance survives
     * configuration changes.
     */
    private val viewModel: AddTalkRoomConfirmViewModel by viewModel {
        parametersOf(args.ARG)
    }

    private var _binding: AddTalkRoomConfirmFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * True while the view model shows its progress bar (loading, logo processing or running the
     * use case); the activity ignores up while it is.
     */
    fun progressBarShown(): Boolean = viewModel.showProgress.value == true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the toolbar menu and its next button are never created.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = AddTalkRoomConfirmFragmentBinding.inflate(inflater, container, false).apply {
            // Lets the layout's bindings observe the view model's LiveData for the view's
            // lifetime.
            lifecycleOwner = viewLifecycleOwner
            addTalk = viewModel
            expandableRecyclerView.layoutManager = LinearLayoutManager(requireContext())
            expandableRecyclerView.adapter = viewModel.accordionAdapter
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A view model that survived a configuration change keeps its state; a new one either
        // restores what onSaveInstanceState wrote or loads from scratch.
        if (viewModel.state == AddTalkRoomConfirmViewModel.State.INITIALIZING) {
            if (savedInstanceState?.containsKey(KEY_SAVED) == true) {
                viewModel.readFrom(savedInstanceState)
            } else {
                viewModel.initialize()
            }
        }

        viewModel.requestOpenDialog.observe(viewLifecycleOwner) { requested ->
            if (requested == true) {
                // Reset before acting because LiveData redelivers its last value to a new
                // observer, which would reopen the chooser after the view is recreated.
                viewModel.requestOpenDialog.value = false
                @Suppress("DEPRECATION")
                startActivityForResult(viewModel.prepareFileChooser(), REQUEST_CODE_LOGO)
            }
        }

        viewModel.showFailDialog.observe(viewLifecycleOwner) { messageResource ->
            if (messageResource != null) {
                // Cleared for the same reason, so the dialog is not shown again when the view is
                // recreated.
                viewModel.showFailDialog.value = null
                OKDialogFragment.show(this, "", getString(messageResource))
            }
        }

        viewModel.requestActivityFinish.observe(viewLifecycleOwner) { finish ->
            if (finish == true) {
                // RESULT_OK tells the caller that the use case succeeded.
                requireActivity().setResult(Activity.RESULT_OK)
                requireActivity().finish()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.add_talk_toolbar, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.addTalkToolbarNextButton -> {
                // Ignored while loading or while the use case already runs.
                if (!progressBarShown() && viewModel.state == AddTalkRoomConfirmViewModel.State.USER_INPUT) {
                    viewModel.createTalkRoom()
                }
                // Consumed even when ignored, so the click is not passed on.
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_LOGO) {
            val uri = data?.data
            // A cancelled chooser or a result without a URI still reaches the view model through
            // cancelUploadLogoImage.
            if (resultCode == Activity.RESULT_OK && uri != null) {
                viewModel.updateLogoImage(requireContext().applicationContext, uri)
            } else {
                viewModel.cancelUploadLogoImage()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing to save before the groups are in place.
        if (viewModel.state != AddTalkRoomConfirmViewModel.State.INITIALIZING) {
            // onViewCreated checks this flag to choose readFrom over initialize.
            outState.putBoolean(KEY_SAVED, true)
            viewModel.writeTo(outState)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment does not hold the destroyed view.
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // The picked logo is a cached copy; it is dropped when the flow is left for good.
        if (activity?.isFinishing == true) {
            // A configuration change also destroys the fragment but leaves the activity running,
            // so destroy is skipped then.
            viewModel.destroy()
        }
    }

    companion object {
        /**
         * Matched in onActivityResult to pick out the logo chooser's result.
         */
        private const val REQUEST_CODE_LOGO = 3101
        private const val KEY_SAVED = "KEY_ADD_TALK_ROOM_CONFIRM_SAVED"
    }
}
