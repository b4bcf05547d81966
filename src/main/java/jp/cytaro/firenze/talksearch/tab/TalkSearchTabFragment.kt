/*
 * Shows one tab of the talk search screen, with the tab's kind carried as a TalkSearchType
 * argument that newInstance stores. onCreateView builds the result list, its adapter and a scroll
 * listener, and binds the per-tab view model that controls progress and not-found visibility.
 * onActivityCreated then observes the activity-wide shared view model for this tab's kind. It
 * sends the search state into the per-tab view model and each result list to the adapter.
 * Next-page requests from the scroll listener are turned into sharedVm.loadMoreSearch calls. The
 * two lateinit fields are set in onCreateView, so the observers must not be registered before it
 * runs.
 */
package jp.cytaro.firenze.talksearch.tab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.cytaro.firenze.common.UserTalkRoomResourceProvider
import jp.cytaro.firenze.databinding.TalkSearchTabFragmentBinding
import jp.cytaro.firenze.talksearch.SearchState
import jp.cytaro.firenze.talksearch.TalkSearchSharedStateViewModel
import jp.cytaro.firenze.talksearch.TalkSearchType
import jp.cytaro.firenze.ui.BaseFragment
import jp.cytaro.firenze.util.observeEvent
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class TalkSearchTabFragment : BaseFragment() {

    companion object {

        private const val ARG_TYPE = "ARG_TYPE"

        /**
         * The stored argument is the only source for the type getter, so a tab created without
         * this method has no type, and requireArguments throws.
         */
        fun newInstance(type: TalkSearchType): TalkSearchTabFragment = TalkSearchTabFragment().apply {
            arguments = Bundle().also { args ->
                args.putParcelable(ARG_TYPE, type)
            }
        }
    }

    /**
     * Scoped to the activity, so every tab reads and triggers the same search, while vm belongs to
     * this fragment alone.
     */
    private val sharedVm: TalkSearchSharedStateViewModel by sharedViewModel()
    private val vm: TalkSearchTabStateViewModel by viewModel()
    private val resourceProvider by inject<UserTalkRoomResourceProvider>()
    private lateinit var talkSearchTabAdapter: TalkSearchTabAdapter
    private lateinit var scrollListener: TalkSearchTabScrollListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return TalkSearchTabFragmentBinding.inflate(inflater, container, false).apply {
            viewModel = this@TalkSearchTabFragment.vm
            // Without a lifecycle owner, the binding would not follow changes to vm's LiveData
            // flags.
            lifecycleOwner = viewLifecycleOwner
            talkSearchTabAdapter = TalkSearchTabAdapter(
                context = this@TalkSearchTabFragment.requireContext(),
                type = type,
                viewModel = sharedVm,
                parentViewLifecycleOwner = this@TalkSearchTabFragment.viewLifecycleOwner,
                resourceProvider = resourceProvider
            )
            this.list.apply {
                val manager = LinearLayoutManager(context)
                layoutManager = manager
                adapter = talkSearchTabAdapter
                // With offset 3 and 20 items, the listener fires once the last fully visible index
                // reaches 17, since 17 + 3 >= 20.
                scrollListener = TalkSearchTabScrollListener(
                    offset = 3
                ).apply {
                    // The listener does nothing while its manager is null, so it must get the same
                    // manager the list uses.
                    linearLayoutManager = manager
                }
                addOnScrollListener(scrollListener)
                addItemDecoration(DividerItemDecoration(
                    this@TalkSearchTabFragment.requireContext(),
                    RecyclerView.VERTICAL
                ))
            }
        }.root
    }

    /**
     * The observers are tied to viewLifecycleOwner, so a recreated view registers fresh ones and
     * drops the old ones.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // 共通状態の監視
        when (type) {
            // Each tab kind observes only its own state and result pair, and any other kind falls
            // to the empty else branch and receives nothing.
            TalkSearchType.TST_TALK_ROOM_NAME -> {
                sharedVm.talkRoomNameSearchState.observe(viewLifecycleOwner) { state ->
                    state.controlScreenState()
                }
                sharedVm.talkRoomNameSearchResult.observe(viewLifecycleOwner) { list ->
                    talkSearchTabAdapter.submitList(list)
                }
            }
            TalkSearchType.TST_TALK_MESSAGE -> {
                sharedVm.talkMessageSearchState.observe(viewLifecycleOwner) { state ->
                    state.controlScreenState()
                }
                sharedVm.talkMessageSearchResult.observe(viewLifecycleOwner) { list ->
                    talkSearchTabAdapter.submitList(list)
                }
            }
            else -> {}
        }
        // 次ページ読み込み要求の監視
        scrollListener.nextPageLoadRequest.observeEvent(viewLifecycleOwner) { hasRequest ->
            if (hasRequest) {
                Timber.d("TalkSearchTabFragment nextPageLoadRequest")
                // The listener can raise a request on each scroll step near the end, so this call
                // may repeat for the same page.
                sharedVm.loadMoreSearch(type)
            }
        }

    }

    /**
     * The type is read again from the arguments on every access, and the non-null assertion throws
     * if it is absent.
     */
    private val type
        get() = requireArguments().getParcelable<TalkSearchType>(ARG_TYPE)!!

    // 状態に応じて画面の表示を切り替える
    private fun SearchState.controlScreenState() {
        // Only SEARCHING shows progress and only SEARCH_COMPLETED_NO_HIT shows the not-found text;
        // every other state hides both.
        if (this == SearchState.SEARCHING) {
            vm.showProgress()
        } else {
            vm.hideProgress()
        }
        if (this == SearchState.SEARCH_COMPLETED_NO_HIT) {
            vm.showNotFound()
        } else {
            vm.hideNotFound()
        }
    }
}
