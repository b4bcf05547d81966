/*
 * One page of the talk room list, which shows rooms of the single TalkRoomType stored in its
 * arguments by newInstance. onCreateView builds the binding and the adapter, and onViewCreated
 * adds a search menu entry. onActivityCreated then chooses the list source by type, passes each
 * emitted list to the adapter and turns the view model's requests into activity launches. Because
 * onCreateView runs before onActivityCreated, the lateinit adapter is already set when the list
 * observer first fires.
 */
package jp.cytaro.firenze.talk.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import jp.cytaro.firenze.AddTalkRoomActivity
import jp.cytaro.firenze.OneToOneTalkRoomAddActivity
import jp.cytaro.firenze.R
import jp.cytaro.firenze.TalkRoomActivity
import jp.cytaro.firenze.TalkSearchActivity
import jp.cytaro.firenze.common.UserTalkRoomResourceProvider
import jp.cytaro.firenze.databinding.TalkRoomListContentFragmentBinding
import jp.cytaro.firenze.talk.talk_room.TalkRoomType
import jp.cytaro.firenze.ui.BaseFragment
import jp.cytaro.firenze.util.observeEvent
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber

class TalkRoomListContentFragment : BaseFragment() {
    /**
     * The view model is scoped to the host activity, so every page and the activity share the same
     * state and click requests.
     */
    private val vm : TalkRoomListSharedStateViewModel by sharedViewModel()

    private lateinit var talkRoomListAdapter: TalkRoomListAdapter

    private val resourceProvider : UserTalkRoomResourceProvider by inject()


    private val talkRoomType : TalkRoomType
        get() {
            // The type is read from the arguments on every access, and the !! throws if the
            // fragment was created without newInstance.
            return arguments?.getParcelable(ARGS)!!
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = TalkRoomListContentFragmentBinding.inflate(inflater)
        // Tying the binding to the view lifecycle stops its updates when the view is destroyed,
        // even if the fragment instance is kept.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = vm
        binding.type = talkRoomType

        val list = binding.list
        list.layoutManager = LinearLayoutManager(list.context)
        // A new adapter is built for each new view, because it holds the view lifecycle owner.
        talkRoomListAdapter = TalkRoomListAdapter(vm, viewLifecycleOwner, resourceProvider)
        list.adapter = talkRoomListAdapter
        list.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
        )
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view lifecycle and RESUMED, so the entry appears only while this page is
        // resumed. This keeps off-screen pages from adding their own copy, and the entry is
        // removed when the view is destroyed.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_talk, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Returning true consumes the search item, and false lets other menu providers
                // handle the item.
                return when (menuItem.itemId) {
                    R.id.search -> {
                        startActivity(TalkSearchActivity.newIntent(requireContext()))
                        true
                    }
                    else -> {
                        false
                    }
                }
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val vm = vm

        // Only TRT_ONE_TO_ONE uses the one-to-one list, and every other type falls through to the
        // group list. The group list is a Flow that is turned into LiveData here.
        val liveData = when(talkRoomType) {
            TalkRoomType.TRT_ONE_TO_ONE -> {
                vm.getOneToOneTalkRoomList()
            }
            else -> {
                vm.groupTalkRoomList.asLiveData()
            }
        }

        // Each emission is logged room by room and then submitted, and ListAdapter diffs the new
        // list against the one it is showing.
        liveData.observe(viewLifecycleOwner) {

            for (value in it) {
                Timber.d("talkRoomListAdapter-URL: ${value.logoURL} ")
            }


            talkRoomListAdapter.submitList(it)
        }
        vm.requestOpenTalkRoom.observeEvent(viewLifecycleOwner) {
            Timber.d("TalkRoomListFragment: arg=${it}")

            // The event's payload is passed unchanged to TalkRoomActivity.
            TalkRoomActivity.startActivity(requireActivity(), it)
        }
        vm.talkRoomAddOpenRequest.observeEvent(viewLifecycleOwner) {
            AddTalkRoomActivity.startActivity(requireActivity(), it)
        }

        vm.oneToOneTalkRoomAddOpenRequest.observeEvent(viewLifecycleOwner) {
            // The payload of this event is ignored, and the add screen opens with no arguments.
            requireActivity().startActivity(OneToOneTalkRoomAddActivity.newIntent(requireActivity()))
        }
    }

    companion object {
        private const val ARGS = "ARGS"

        /**
         * Within this code, this is the only place where ARGS is put into the arguments, and
         * talkRoomType depends on it being there.
         */
        fun newInstance(type : TalkRoomType) =
            TalkRoomListContentFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARGS, type)
                }
            }
    }
}
