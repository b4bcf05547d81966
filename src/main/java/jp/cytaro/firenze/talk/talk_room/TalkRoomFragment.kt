/*
 * Drives one talk room screen. It builds its ViewModel from the TalkRoomArgument in its arguments,
 * binds the message list, input and bottom sheets, and turns ViewModel LiveData into list updates,
 * scrolling and toasts. Attachments pass through activity result launchers, or the stamp dialog's
 * onActivityResult, into a preview dialog whose buttons decide what is uploaded. Long presses and
 * reaction taps set one of two Compose state targets, and these choose which sheet is open. The
 * room model and the owner flag are fetched in a coroutine and feed onPrepareOptionsMenu, so the
 * menu is rebuilt whenever they change.
 */
package jp.cytaro.firenze.talk.talk_room

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableStateOf
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.WorkInfo
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import jp.cytaro.firenze.PDFViewerActivity
import jp.cytaro.firenze.R
import jp.cytaro.firenze.TalkImageSwipeActivity
import jp.cytaro.firenze.TalkRoomEditActivity
import jp.cytaro.firenze.common.TalkMessageAsset
import jp.cytaro.firenze.databinding.TalkRoomFragmentBinding
import jp.cytaro.firenze.extsite.TalkImageSwipeFragment
import jp.cytaro.firenze.services.PreviewDialogFragment
import jp.cytaro.firenze.services.getOutputMediaFileUri
import jp.cytaro.firenze.shift.feature.help.detail.HelpRecruitmentDetailActivity
import jp.cytaro.firenze.shift.model.HelpRecruitmentId
import jp.cytaro.firenze.stamp.StampDialogFragment
import jp.cytaro.firenze.talk.talk_room.holders.TalkMessageListener
import jp.cytaro.firenze.talk.talk_room.model.Reaction
import jp.cytaro.firenze.talk.talk_room.model.TalkMessageModel
import jp.cytaro.firenze.talk.talk_room.model.TalkRoomModel
import jp.cytaro.firenze.talk.talk_room.reaction.ReactionListModal
import jp.cytaro.firenze.talk.talk_room.reaction.ReactionSetModal
import jp.cytaro.firenze.ui.BaseFragment
import jp.cytaro.firenze.util.observeEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.parameter.parametersOf

/**
 * トークルーム画面
 *
 * Shows the messages of one room ([TalkRoomArgument]) with ChatKit, sends text, images, PDFs and
 * stamps, and offers reactions, copy and delete on a long press. The options menu switches the
 * room's notifications and opens the member list, the permission list and the room editor.
 */
class TalkRoomFragment : BaseFragment(), PreviewDialogFragment.Callback, TalkMessageListener {

    /**
     * ARG holds the argument, KEY_CAMERA_URI holds the pending camera output across recreation,
     * and REQUEST_CODE_STAMP ties the stamp dialog's result to onActivityResult.
     */
    companion object {
        private const val ARG = "ARG"
        private const val REQUEST_CODE_STAMP = 1001
        private const val KEY_CAMERA_URI = "KEY_CAMERA_URI"

        /**
         * Use this factory only: argument below reads ARG with requireArguments() and !!, so a
         * fragment built any other way throws on first access.
         */
        fun newInstance(argument: TalkRoomArgument): TalkRoomFragment =
            TalkRoomFragment().apply {
                arguments = Bundle().apply { putParcelable(ARG, argument) }
            }
    }

    /**
     * Lazy, so it is read only once arguments are attached, and it survives recreation because the
     * Bundle is restored with the fragment.
     */
    private val argument: TalkRoomArgument by lazy {
        requireArguments().getParcelable<TalkRoomArgument>(ARG)!!
    }

    /**
     * The provider receives room profile, shop name, initial message ID, highlight list and a name
     * formatter through parametersOf. Being lazy, it is first built in onCreate, where
     * initializeData is called.
     */
    val viewModel: TalkRoomViewModel by lazy(
        TalkRoomViewModelProvider(this, null, ThisFragmentProvider(this), null) {
            parametersOf(
                argument.talkRoomProfile,
                argument.shopName,
                argument.initialDisplayingTalkMessageID,
                argument.highlightElementList,
                RemovedUserNameFormatter(this)
            )
        }
    )

    /**
     * Non-null only between onCreateView and onDestroyView. binding throws outside that window, so
     * callbacks that may arrive later check _binding instead.
     */
    private var _binding: TalkRoomFragmentBinding? = null
    private val binding get() = _binding!!

    /**
     * Recreated for every view in onViewCreated.
     */
    private lateinit var adapter: ValvaTorMessagesListAdapter
    /**
     * Created once in onCreate with the initial message ID, so its scroll state lasts across view
     * recreation.
     */
    private lateinit var scrollHelper: TalkMessageScrollHelper
    /**
     * One listener is kept for the whole fragment and gets the new view's layout manager each time
     * the view is rebuilt.
     */
    private val scrollListener = ScrollListener()

    /** The room as last read; null until loaded, and then the notification items are hidden. */
    private var talkRoomModel: TalkRoomModel? = null
    /**
     * Stays false until refreshTalkRoom finishes, so the edit item is hidden at first.
     */
    private var isOwner = false

    /** Message whose reaction sheet is open, or null. */
    private val reactionSetTarget = mutableStateOf<TalkMessageModel?>(null)

    /** Message and reaction whose reacted-member sheet is open, or null. */
    private val reactionListTarget = mutableStateOf<Pair<TalkMessageModel, Reaction>?>(null)

    /** Where the camera writes the picture being taken. */
    private var cameraOutputUri: Uri? = null

    /**
     * A null Uri means the picker was cancelled, and nothing happens then.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { previewImage(it) }
    }

    /**
     * TakePicture only reports whether it saved, so the target Uri comes from cameraOutputUri,
     * which openCamera set before launching.
     */
    private val takePicture = registerForActivityResult(ActivityResultContracts.TakePicture()) { saved ->
        val uri = cameraOutputUri
        if (saved && uri != null) {
            previewImage(uri)
        }
    }

    /**
     * OpenDocument takes a MIME array; a picked PDF goes straight to the preview dialog without
     * resizing.
     */
    private val pickPDF = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        uri?.let { PreviewDialogFragment.show(this, PreviewDialogFragment.Type.PDF, it) }
    }

    /**
     * The result launchers are registered as property initializers, which runs before this point
     * as registerForActivityResult requires.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for the deprecated menu callbacks below to be called at all.
        setHasOptionsMenu(true)
        // Restores the camera target if the activity was recreated while the camera app was open,
        // so takePicture can still find the file.
        cameraOutputUri = savedInstanceState?.getParcelable(KEY_CAMERA_URI)
        scrollHelper = TalkMessageScrollHelper(argument.initialDisplayingTalkMessageID)
        // Runs once per fragment instance, not once per view, so rebuilding the view does not load
        // the room again.
        viewModel.initializeData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = TalkRoomFragmentBinding.inflate(inflater, container, false)
        // Lets data binding observe LiveData only while the view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title starts as the argument's name, and refreshTalkRoom may replace it with the
        // fetched room's name.
        requireActivity().title = argument.talkRoomName

        // Built with authUID, so the adapter can tell the user's own messages from others.
        adapter = ValvaTorMessagesListAdapter.create(viewModel.authUID)
        binding.messagesList.adapter = adapter
        // The safe cast leaves the listener without a layout manager if the list uses another
        // kind.
        scrollListener.linearLayoutManager = binding.messagesList.layoutManager as? LinearLayoutManager
        binding.messagesList.addOnScrollListener(scrollListener)

        setUpInput()
        setUpHelpRecruitmentButton()
        setUpBottomSheets()
        // Observers are registered before restoreText, so the restored draft event already has a
        // receiver when it fires.
        observeViewModel()

        viewModel.restoreText()
        refreshTalkRoom()
    }

    private fun setUpInput() {
        // The stand-in MessageInput has no listeners: its first button attaches, the second sends.
        val buttons = binding.chatInput.children.filterIsInstance<ImageButton>().toList()
        // getOrNull leaves a button unwired, rather than crashing, if the input holds fewer image
        // buttons.
        buttons.getOrNull(0)?.setOnClickListener { showAttachmentMenu() }
        buttons.getOrNull(1)?.setOnClickListener {
            // Reads the text at click time and hands it to the ViewModel as is.
            viewModel.submitTextMessage(binding.chatInput.getMessageInput().text.toString())
        }
    }

    private fun setUpHelpRecruitmentButton() {
        val helpTalkRoomInfo = argument.helpTalkRoomInfo
        // Shown only for rooms tied to a help recruitment.
        binding.helpRecruitmentDetailButton.visibility =
            if (helpTalkRoomInfo != null) View.VISIBLE else View.GONE
        binding.helpRecruitmentDetailButton.setOnClickListener {
            // The button is already hidden when info is null; this check also lets the compiler
            // smart-cast the captured value.
            helpTalkRoomInfo ?: return@setOnClickListener
            startActivity(
                HelpRecruitmentDetailActivity.createIntent(
                    requireContext(),
                    HelpRecruitmentId(helpTalkRoomInfo.helpRecruitmentId)
                )
            )
        }
    }

    private fun setUpBottomSheets() {
        // Reading the two mutableStateOf values inside setContent makes Compose redraw this sheet
        // whenever either one changes.
        binding.composeBottomSheet.setContent {
            val setTarget = reactionSetTarget.value
            val listTarget = reactionListTarget.value
            // The reaction set sheet wins if both targets are set, so at most one sheet is drawn.
            if (setTarget != null) {
                ReactionSetModal(
                    talkMessageModel = setTarget,
                    onEmojiClick = { viewModel.setReaction(setTarget.talkId, it) },
                    onMessageCopyClick = { viewModel.setClipData(it) },
                    onMessageDeleteClick = { confirmDelete(it) },
                    onDismiss = { reactionSetTarget.value = null }
                )
            } else if (listTarget != null) {
                ReactionListModal(
                    talkMessageModel = listTarget.first,
                    talkRoomViewModel = viewModel,
                    longTapReaction = listTarget.second,
                    onDismiss = { reactionListTarget.value = null }
                )
            } else {
                ComposableSingletonsTalkRoomFragmentKt.lambda_1()
            }
        }
    }

    private fun observeViewModel() {
        // Every observer uses the view lifecycle, so it is dropped in onDestroyView and added
        // again for the next view.
        val owner = viewLifecycleOwner
        // The third updateList argument is true only once the helper has scrolled at least once
        // and the asset includes the latest message.
        viewModel.talkMessageAsset.observe(owner, talkRoomObserver<TalkMessageAsset> { asset ->
            adapter.updateList(
                asset.talkMessageModelList,
                owner.lifecycleScope,
                !scrollHelper.isNeverScrolled && asset.hasLatestMessage
            )
            // Scrolls after the list update, so the helper works with the new items.
            scrollHelper.scroll(
                binding.messagesList,
                asset.hasUnreadMessage,
                asset.hasLatestMessage,
                owner.lifecycleScope
            )
            // The button stays visible while newer messages exist that are not loaded yet.
            viewModel.showsUnreadButton.value = !asset.hasLatestMessage
            // Once the latest messages are shown the room counts as read up to them.
            if (asset.hasLatestMessage) {
                asset.minimumLoadingTime?.let { viewModel.resetReadStatus(it) }
            }
        })
        // Puts the stored draft back into the input when the ViewModel emits it.
        viewModel.restoredMessageInput.observeEvent(owner) {
            binding.chatInput.getMessageInput().setText(it)
        }
        viewModel.deleteFailed.observeEvent(owner) {
            Toast.makeText(requireContext(), R.string.talk_room_message_delete_failed, Toast.LENGTH_LONG).show()
        }
        // Scrolls first, then asks the ViewModel to load any newer messages through a fresh
        // callback.
        viewModel.bottomScrollRequest.observeEvent(owner) {
            scrollHelper.scrollToBottom(binding.messagesList)
            viewModel.loadFutureMessageMore(TalkRoomMessageLoadCallback())
        }
        // Each emitted WorkInfo LiveData gets its own observer on the view lifecycle. Only the
        // FAILED state shows a toast.
        viewModel.uploadTaskLiveData.observe(owner) { workInfoLiveData ->
            workInfoLiveData?.observe(owner) { workInfo ->
                if (workInfo?.state == WorkInfo.State.FAILED) {
                    Toast.makeText(requireContext(), R.string.talk_room_pdf_upload_failed, Toast.LENGTH_LONG).show()
                }
            }
        }
        // The scroll listener raises these events as the list nears its ends; each one starts a
        // load in the matching direction.
        scrollListener.futureMessageLoadRequest.observeEvent(owner) {
            viewModel.loadFutureMessageMore(TalkRoomMessageLoadCallback())
        }
        scrollListener.pastMessageLoadRequest.observeEvent(owner) {
            viewModel.loadPastMessageMore(viewModel.createCallback())
        }
    }

    override fun onPause() {
        super.onPause()
        // _binding may already be null here, and then no draft is stored.
        _binding?.let { viewModel.storeText(it.chatInput.getMessageInput().text.toString()) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the pending camera Uri so that onCreate can restore it.
        outState.putParcelable(KEY_CAMERA_URI, cameraOutputUri)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so that the fragment does not hold the old view hierarchy.
        _binding = null
    }

    override fun onDestroy() {
        // The message asset is released only when the room is left, not on a configuration change.
        if (activity?.isFinishing == true) {
            viewModel.terminateData()
        }
        super.onDestroy()
    }

    /**
     * Back closes an open sheet first; otherwise the activity handles the key.
     */
    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes Back; false lets the activity handle it.
        if (keyCode == KeyEvent.KEYCODE_BACK &&
            (reactionSetTarget.value != null || reactionListTarget.value != null)
        ) {
            // Clearing both targets closes whichever sheet is showing.
            reactionSetTarget.value = null
            reactionListTarget.value = null
            return true
        }
        return false
    }

    // MARK: Room and menu

    /** Reads the room and the owner flag again, then rebuilds title and menu. */
    private fun refreshTalkRoom() {
        // Runs in the view's scope, so leaving the view cancels the fetch before it writes any
        // fields.
        viewLifecycleOwner.lifecycleScope.launch {
            talkRoomModel = fetchTalkRoom()
            talkRoomModel?.let { setRoomTitle(it) }
            // Both talkRoomModel and isOwner are set before the menu is rebuilt, so
            // onPrepareOptionsMenu reads them together.
            isOwner = viewModel.isOwner()
            invalidateMenuOnResult()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Visibility is settled later in onPrepareOptionsMenu, which runs again each time the menu
        // is rebuilt.
        inflater.inflate(R.menu.talk_room_menu, menu)
    }

    @Deprecated("Deprecated in Java")
    override fun onPrepareOptionsMenu(menu: Menu) {
        val isGroup = argument.talkRoomProfile.type == TalkRoomType.TRT_GROUP
        val model = talkRoomModel
        // Both notification items are shown only once the room's notification setting is known;
        // prepareNotificationMenu then gets the model and the menu.
        if (model?.notificationable != null) {
            menu.findItem(R.id.talk_room_push_notification_on).isVisible = true
            menu.findItem(R.id.talk_room_push_notification_off).isVisible = true
            prepareNotificationMenu(model, menu)
        } else {
            menu.findItem(R.id.talk_room_push_notification_on).isVisible = false
            menu.findItem(R.id.talk_room_push_notification_off).isVisible = false
        }
        // For example, a group room whose owner has member statuses off shows member list and edit
        // but hides the permission list, and one-to-one rooms show none of these three items.
        menu.findItem(R.id.talk_room_member_list).isVisible = isGroup
        menu.findItem(R.id.talk_room_permission_list).isVisible = isGroup && argument.isMemberStatusEnabled
        menu.findItem(R.id.talk_room_edit).isVisible = isGroup && isOwner
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.talk_room_push_notification_on -> switchNotification(true)
            R.id.talk_room_push_notification_off -> switchNotification(false)
            R.id.talk_room_member_list ->
                openTalkMemberList(viewModel.talkRoomID, viewModel.authUID, isOwner)
            R.id.talk_room_permission_list -> {
                // The progress tag is passed to openTalkRoomPermissionList together with the
                // fetched names.
                val tag = viewModel.showProgress()
                lifecycleScope.launch {
                    openTalkRoomPermissionList(viewModel.getPermissionNameList(), tag)
                }
            }
            R.id.talk_room_edit -> lifecycleScope.launch {
                // Nothing opens when fetchUserTalkRoom returns null.
                fetchUserTalkRoom()?.let { TalkRoomEditActivity.startActivity(requireActivity(), it) }
            }
            else -> return super.onOptionsItemSelected(item)
        }
        // Every matched item reports the selection as handled.
        return true
    }

    private fun switchNotification(on: Boolean) {
        lifecycleScope.launch {
            val succeeded = if (on) {
                viewModel.switchTalkPushNotificationON()
            } else {
                viewModel.switchTalkPushNotificationOFF()
            }
            if (succeeded) {
                // On success only the local copy changes, so the menu reflects the new setting
                // without fetching the room again.
                talkRoomModel = talkRoomModel?.copy(notificationable = on)
            } else {
                Toast.makeText(requireContext(), R.string.talk_room_push_notification_update_failed, Toast.LENGTH_LONG).show()
            }
            // The menu is rebuilt in both outcomes.
            invalidateMenuOnSelect()
        }
    }

    override fun onResume() {
        super.onResume()
        // The room may have been renamed or its members changed on another screen.
        if (_binding != null && talkRoomModel != null) {
            refreshTalkRoom()
        }
    }

    // MARK: Attachments

    private fun showAttachmentMenu() {
        // The order of this array must match the indexes in the when below.
        val items = arrayOf(
            getString(R.string.select_type_camera),
            getString(R.string.select_type_file),
            getString(R.string.talk_room_attachment_stamp),
            getString(R.string.talk_room_attachment_pdf)
        )
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.talk_room_attachment_dialog_title)
            .setItems(items) { _, which ->
                when (which) {
                    0 -> openCameraWithPermissionCheck()
                    1 -> pickImage.launch("image/*")
                    2 -> StampDialogFragment.show(this, REQUEST_CODE_STAMP)
                    3 -> pickPDF.launch(arrayOf("application/pdf"))
                }
            }
            .show()
    }

    override fun openCamera() {
        // With no output Uri the camera is not launched.
        val uri = requireContext().getOutputMediaFileUri(1) ?: return
        // Stored before the launch so that both the result callback and onSaveInstanceState can
        // see it.
        cameraOutputUri = uri
        takePicture.launch(uri)
    }

    /**
     * Resizes the image in the background and then shows it in the preview dialog; sending
     * happens when the preview is confirmed.
     */
    private fun previewImage(uri: Uri) {
        // The tag and the toast go to the callback, which gets the resize result together with the
        // thumbnail.
        val tag = viewModel.showProgress()
        val toast = Toast.makeText(requireContext(), R.string.talk_room_image_processing, Toast.LENGTH_LONG)
        toast.show()
        val callback = ImagePreviewThumbnailCallback(uri, lifecycleScope, this, toast, tag)
        // The thumbnail work runs on Dispatchers.IO inside lifecycleScope, so destroying the
        // fragment cancels it.
        lifecycleScope.launch(Dispatchers.IO) {
            viewModel.getThumbnailImage(uri) { state, thumbnail -> callback(state, thumbnail) }
        }
    }

    override fun onClickPositiveButton(type: PreviewDialogFragment.Type, uri: Uri) {
        when (type) {
            // Wraps the single confirmed image in a list for uploadImages.
            PreviewDialogFragment.Type.IMAGE -> viewModel.uploadImages(listOf(uri))
            // One-to-one rooms only send PDFs directly; group rooms hand them to WorkManager.
            PreviewDialogFragment.Type.PDF -> when (argument.talkRoomProfile.type) {
                TalkRoomType.TRT_GROUP -> viewModel.uploadPDF(uri)
                TalkRoomType.TRT_ONE_TO_ONE -> viewModel.uploadPDF2(uri)
            }
        }
    }

    override fun onClickNegativeButton(type: PreviewDialogFragment.Type, uri: Uri) {
        // Only a declined image is passed to discardImage; a declined PDF needs no step.
        if (type == PreviewDialogFragment.Type.IMAGE) {
            viewModel.discardImage(uri)
        }
    }

    /**
     * A tap on the preview image has no action.
     */
    override fun onClickImage(type: PreviewDialogFragment.Type, uri: Uri) {
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the stamp dialog is handled, and the chosen stamp is read from
        // the "stamp" extra.
        if (requestCode == REQUEST_CODE_STAMP && resultCode == Activity.RESULT_OK) {
            data?.getStringExtra("stamp")?.let { viewModel.uploadStamp(it) }
        }
    }

    // MARK: Message rows

    override fun onMessageLongClick(message: TalkMessageModel) {
        // System messages have no menu.
        if (message.isSystemMessage()) {
            return
        }
        // Clearing the other target first keeps exactly one sheet open.
        reactionListTarget.value = null
        reactionSetTarget.value = message
    }

    override fun onReactionClick(message: TalkMessageModel, reaction: Reaction) {
        // Swaps the open sheet to the member list of the tapped reaction.
        reactionSetTarget.value = null
        reactionListTarget.value = message to reaction
    }

    override fun onImageClick(message: TalkMessageModel) {
        // Oldest first, so swiping right goes forward in time.
        val imageMessages = adapter.getAllHasImageStates().reversed()
        // The swipe screen gets every image URL of the loaded messages, in the order set above.
        val urls = ArrayList(imageMessages.mapNotNull { it.imageUrl })
        val intent = Intent(requireContext(), TalkImageSwipeActivity::class.java)
            .putStringArrayListExtra(TalkImageSwipeFragment.KEY_TALK_IMAGE_SWIPE_URLS, urls)
            .putExtra(
                TalkImageSwipeFragment.KEY_TALK_IMAGE_SWIPE_INDEX,
                imageMessages.indexOfFirst { it.talkId == message.talkId }.coerceAtLeast(0)
            )
        startActivity(intent)
    }

    override fun onPDFClick(message: TalkMessageModel) {
        // Only the first attachment opens, and a message with none does nothing.
        message.attachmentFileList.firstOrNull()?.let {
            PDFViewerActivity.startActivity(requireActivity(), it.originalUri)
        }
    }

    /** Asks before deleting; only the user's own messages can be deleted. */
    private fun confirmDelete(message: TalkMessageModel) {
        // The ViewModel's context menu elements decide whether deletion is allowed; without the
        // delete element the failure toast shows and no dialog opens.
        if (!viewModel.getContextMenuElementList(message).contains("CONTEXT_MENU_ELEMENT_ID_DELETE")) {
            Toast.makeText(requireContext(), R.string.talk_room_message_delete_failed, Toast.LENGTH_LONG).show()
            return
        }
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.talk_message_list_remove_dialog_title)
            .setMessage(getString(R.string.talk_message_list_remove_dialog_message, message.text))
            .setPositiveButton(android.R.string.ok) { _, _ -> viewModel.requestDeleteMessage(message.talkId) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
