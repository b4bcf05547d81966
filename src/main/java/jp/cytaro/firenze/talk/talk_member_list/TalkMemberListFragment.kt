/*
 * Shows the members of a talk room in a list and, for the room owner, lets them add members
 * through another activity or enter a remove mode where tapping a member asks for confirmation
 * before removing them. The mode setter keeps the adapter, the host's home button and the title in
 * step whenever the fragment switches between NORMAL and REMOVE. Member lists, toast messages and
 * pending removals flow from the view model's LiveData into the adapter, and user actions flow
 * back to the view model. The fragment must be created with newInstance, because onCreate reads
 * that argument and the view model is built from its talk room ID.
 */
package jp.cytaro.firenze.talk.talk_member_list

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import jp.cytaro.firenze.R
import jp.cytaro.firenze.TalkMemberAddActivity
import jp.cytaro.firenze.databinding.TalkMemberListFragmentBinding
import jp.cytaro.firenze.ui.BaseFragment
import jp.cytaro.firenze.ui.OKCancelDialogFragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TalkMemberListFragment : BaseFragment(), OKCancelDialogFragment.Listener,
    TalkMemberListAdapter.Listener {

    /**
     * Implemented by the hosting activity and picked up in onAttach; it is cleared in onDetach, so
     * every call goes through a null-safe listener.
     */
    interface ToolbarListener {
        fun requestSetHomeAsUpEnabled(enable: Boolean)
    }

    enum class Mode {
        NORMAL,
        REMOVE
    }

    companion object {
        @JvmStatic
        private val ARG = "ARG"
        /**
         * Stores the argument under ARG; onCreate unwraps it with !!, so a fragment created
         * without this method throws.
         */
        fun newInstance(arg: TalkMemberListArgument): TalkMemberListFragment {
            return TalkMemberListFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG, arg)
                }
            }
        }
    }

    /**
     * Created lazily by Koin with the room ID, so the first access must come after onCreate has
     * set args, or the lateinit read throws.
     */
    private val viewModel by viewModel<TalkMemberListViewModel> {
        parametersOf(args.talkRoomID)
    }
    private lateinit var adapter: TalkMemberListAdapter
    private var listener: ToolbarListener? = null
    /**
     * The setter touches the adapter, so it can only be assigned after onCreateView has created
     * it. REMOVE hides the home arrow, which leaves the close menu item or back as the way out.
     */
    var mode = Mode.NORMAL
        private set(value) {
            field = value
            when (value) {
                Mode.NORMAL -> {
                    setAsRemoveMode(false)
                    listener?.requestSetHomeAsUpEnabled(true)
                }
                Mode.REMOVE -> {
                    setAsRemoveMode(true)
                    listener?.requestSetHomeAsUpEnabled(false)
                }
            }
            updateTitle()
        }

    internal lateinit var args: TalkMemberListArgument
    private lateinit var binding: TalkMemberListFragmentBinding
    /**
     * The row view that was tapped, kept between onClickItem and the dialog answer and then passed
     * to the view model with the member.
     */
    private var selectedView: View? = null

    private fun setAsRemoveMode(yes: Boolean) {
        adapter.setAsRemoveMode(yes)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ToolbarListener) {
            this.listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        this.listener = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        args = arguments?.getParcelable<TalkMemberListArgument>(ARG)!!
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only the owner gets an options menu, so only the owner can reach the add and remove
        // actions.
        setHasOptionsMenu(args.isOwner)
        binding = DataBindingUtil.inflate(
            inflater, R.layout.talk_member_list_fragment, container, false
        )
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        this.adapter = TalkMemberListAdapter(context, args.myUserID)
        binding.talkRoom.adapter = adapter
        // Sets the title here because the mode setter, which also updates it, first runs in
        // onActivityCreated.
        updateTitle()
        return binding.root
    }

    private fun updateTitle() {
        val titleRes = when (mode) {
            Mode.NORMAL -> {
                R.string.menu_talk_room_talk_room_joined_member
            }
            Mode.REMOVE -> {
                R.string.menu_talk_room_talk_room_delete_member
            }
        }
        activity?.setTitle(titleRes)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel.userList.observe(viewLifecycleOwner, {
            adapter.setItems(it)
        })
        viewModel.notificationMessage.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                Toast.makeText(context, it, Toast.LENGTH_LONG).show()
                // Clearing the value means the toast is not shown again when the LiveData is
                // observed anew, and the observer skips the resulting null.
                viewModel.notificationMessage.value = null
            }
        })
        // Removes each pending item from the adapter using its row view, then hands the same list
        // back to the view model to clear. An empty list returns early.
        viewModel.removeItemList.observe(viewLifecycleOwner, {
            if (it.isEmpty()) return@observe
            it.map { item ->
                adapter.removeItem(item.view, item.talkMember)
            }
            viewModel.resetRemoveItem(it)
        })

        // mode check
        mode = Mode.NORMAL
        // Back finishes the activity in NORMAL mode. In REMOVE mode it only returns to NORMAL when
        // no progress is shown, so back does nothing while work is running.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                when (mode) {
                    Mode.NORMAL -> { activity?.finish() }
                    Mode.REMOVE -> {
                        if (!showsProgress()) {
                            mode = Mode.NORMAL
                        }
                    }
                }
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The menu and home button follow the current mode: the member list menu in NORMAL, the
        // remove menu in REMOVE.
        when (mode) {
            Mode.NORMAL -> {
                inflater.inflate(R.menu.talk_member_list_menu, menu)
                listener?.requestSetHomeAsUpEnabled(true)
            }
            Mode.REMOVE -> {
                inflater.inflate(R.menu.talk_member_remove_menu, menu)
                listener?.requestSetHomeAsUpEnabled(false)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.memberAdd -> {
                // Progress is raised before the background work; while it is true, close and back
                // cannot leave remove mode.
                viewModel.showsProgress.value = true
                // The room and member lookups run off the main thread, and the LiveData and
                // activity calls go back through Dispatchers.Main.
                lifecycleScope.launch(Dispatchers.Default) {
                    val member = viewModel.getTalkRoomShopID()
                    if (member == null) {
                        launch(Dispatchers.Main) {
                            viewModel.showsProgress.value = false
                        }
                        return@launch
                    }
                    // The first element of the returned list is used as the shop ID passed to the
                    // add screen.
                    val shopID = member[0]
                    val idList = viewModel.getMemberList()

                    launch(Dispatchers.Main) {
                        // 6548: request code for adding members
                        TalkMemberAddActivity.startActivityForResult(
                            this@TalkMemberListFragment,
                            TalkMemberAddActivity.Argument(this@TalkMemberListFragment.args.talkRoomID, shopID, idList),
                            6548
                        )
                        viewModel.showsProgress.value = false
                    }
                }
                true
            }
            R.id.memberRemove -> {
                mode = Mode.REMOVE
                true
            }
            R.id.close -> {
                if (!showsProgress()) {
                    mode = Mode.NORMAL
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun showsProgress(): Boolean {
        // A null value counts as busy, so leaving remove mode is blocked until the view model has
        // set a value.
        return viewModel.showsProgress.value ?: true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 6548 matches the request code used when starting TalkMemberAddActivity; only an OK
        // result refreshes the list.
        if (requestCode == 6548 && resultCode == Activity.RESULT_OK) {
            lifecycleScope.launch(Dispatchers.IO) {
                // Waits one second, then reloads the member list on the main thread once the
                // fragment is resumed.
                delay(1000L)
                lifecycleScope.launchWhenResumed {
                    lifecycleScope.launch(Dispatchers.Main) {
                        viewModel.updateTalkMemberList()
                    }
                }
            }

        }
    }

    override fun onResume() {
        super.onResume()
        // The adapter gets this listener only between onResume and onPause.
        adapter.listener = this
    }

    override fun onPause() {
        super.onPause()
        adapter.listener = null
    }

    /**
     * Opens a confirmation dialog that carries the member as its Parcelable payload, which comes
     * back in onClickDialogButton.
     */
    override fun onClickItem(view: View, member: TalkMemberListModel) {
        selectedView = view
        val title = resources.getString(
            R.string.talk_message_list_remove_dialog_title
        )
        val message = resources.getString(
            R.string.talk_message_list_remove_dialog_message,
            member.displayName
        )
        OKCancelDialogFragment.show(this, title, message, member)
    }

    /**
     * The parameter args shadows the fragment's args field and holds the dialog payload. Only a
     * positive answer removes anything, and checkNotNull throws if the payload is missing.
     */
    override fun onClickDialogButton(result: Int, args: Parcelable?, tag: String?) {
        if (result == DialogInterface.BUTTON_POSITIVE) {
            checkNotNull(args)
            val talkMember: TalkMemberListModel = args as TalkMemberListModel
            viewModel.removeTalkMember(selectedView, talkMember)
            selectedView = null
        }
    }
}
