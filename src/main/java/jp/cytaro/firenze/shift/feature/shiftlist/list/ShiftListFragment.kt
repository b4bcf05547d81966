/*
 * Shows a shop's shift calendar, driven by the UI state of an activity-shared ShiftListViewModel.
 * onCreateView binds the layout and registers a menu whose items depend on that state. It then
 * launches collectors for the setting flag, the shop, the UI state and one-shot navigation events,
 * and asks the view model to load the list. Each UI state goes to a display method that sets the
 * notice texts and toggles between the RecyclerView and the Compose empty page. Display methods
 * that show the list call setShiftList, which creates the adapter once, submits the calendar and
 * fixes the scroll position. The isFirst flag decides whether to jump to the request term's start
 * date or keep the row in view; the top-level extensions keepScrollPosition and scroll do that
 * position arithmetic.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import jp.cytaro.firenze.R
import jp.cytaro.firenze.databinding.ShiftListFragmentBinding
import jp.cytaro.firenze.entities.Shop
import jp.cytaro.firenze.shift.feature.shiftlist.ShiftTypeSelectFragmentDirections
import jp.cytaro.firenze.shift.feature.shiftlist.committed.ui.EmptyPage
import jp.cytaro.firenze.shift.feature.shiftlist.common.BaseShiftFragment
import jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider
import jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftWarning
import jp.cytaro.firenze.shift.model.FirebaseShopId
import jp.cytaro.firenze.shift.model.Memo
import jp.cytaro.firenze.shift.model.ShiftDate
import jp.cytaro.firenze.shift.model.ShiftList
import jp.cytaro.firenze.shift.model.ShiftRequestRequirement
import jp.cytaro.firenze.ui.adapter.AnyPositionLinearLayoutManager
import jp.cytaro.firenze.util.BackAction
import jp.cytaro.firenze.util.observeEvent
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.flow.collectLatest
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf
import org.threeten.bp.LocalDate
import timber.log.Timber

class ShiftListFragment : BaseShiftFragment() {
    /**
     * Koin's sharedViewModel takes the instance from the activity's ViewModelStore, so other
     * screens in the same activity share it. parametersOf passes the shop id from the arguments
     * and is used only when the instance is first created.
     */
    private val shiftListViewModel: ShiftListViewModel by sharedViewModel { parametersOf(firebaseShopID) }
    private val shiftResourceProvider: ShiftResourceProvider by inject()

    /**
     * The binding is non-null only between onCreateView and onDestroyView; reading binding outside
     * that window throws NullPointerException.
     */
    private var _binding: ShiftListFragmentBinding? = null

    private val binding get() = _binding!!

    /**
     * Needs a Parcelable under ARG_FIREBASE_SHOP_ID, as newInstance stores it. If the key is
     * missing, this throws instead of returning null.
     */
    private val firebaseShopID: FirebaseShopId
        get() = requireArguments().getParcelable(ARG_FIREBASE_SHOP_ID)!!

    /**
     * Needs the string stored by newInstance under ARG_USER_FULL_NAME; if it is missing, the !!
     * throws.
     */
    private val userFullName: String
        get() = requireArguments().getString(ARG_USER_FULL_NAME)!!

    /**
     * Stays true until adjustScrollPosition first runs with a non-empty calendar. It lives on the
     * fragment instance and onDestroyView does not reset it, so a recreated view keeps the
     * previous value.
     */
    private var isFirst = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The observer is registered after onCreateView has run, so viewLifecycleOwner exists
        // here. Each event is handled once and passed to jumpDate, which waits for the resumed
        // state before scrolling.
        shiftTypeSelectViewModel.dateJumpRequest.observeEvent(viewLifecycleOwner) {
            jumpDate(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The name from the arguments is pushed into the view model on every view creation, before
        // the layout is bound to that view model.
        shiftListViewModel.updateUserFullName(userFullName)
        _binding = ShiftListFragmentBinding.inflate(inflater, container, false)
        binding.apply {
            viewModel = shiftListViewModel
            screenViewModel = shiftTypeSelectViewModel
            lifecycleOwner = viewLifecycleOwner
            provider = shiftResourceProvider
            list.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
            // setShiftList, adjustScrollPosition, keepScrollPosition and scroll all cast the
            // layout manager to AnyPositionLinearLayoutManager. Replacing it with another type
            // makes those casts throw.
            list.layoutManager = AnyPositionLinearLayoutManager(requireContext())
            // composeView is the empty page. The waiting-state display methods show it in place of
            // the list when there are no submitted shifts.
            composeView.setContent { EmptyPage() }

            fabDateJump.setOnClickListener {
                // The click only notifies the view model. The dialog opens when ShowDateJumpDialog
                // comes back through the event flow collected below.
                shiftListViewModel.onClickDateJumpDialogButton()
            }
        }

        // The cast requires the host activity to implement MenuHost. The provider is tied to
        // viewLifecycleOwner with RESUMED, so its items exist only while the view is resumed.
        val menuHost = requireActivity() as MenuHost
        menuHost.addMenuProvider(object : MenuProvider {
            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)
                // Visibility is read from uiState.value at prepare time. Only a ShiftSubmitted
                // state with an already submitted request shows reRequest in place of request;
                // every other state shows request.
                when (val state = shiftListViewModel.uiState.value) {
                    is ShiftViewState.ShiftSubmitted -> {
                        if (state.shiftList.hasAlreadySubmitted) {
                            // 提出済みのシフトリクエストが存在する
                            menu.findItem(R.id.reRequest).isVisible = true
                            menu.findItem(R.id.request).isVisible = false
                        } else {
                            // 提出済みのシフトリクエストが存在しない
                            menu.findItem(R.id.reRequest).isVisible = false
                            menu.findItem(R.id.request).isVisible = true
                        }
                    } else -> {
                        // 提出済みのシフトリクエストが存在しない
                        menu.findItem(R.id.reRequest).isVisible = false
                        menu.findItem(R.id.request).isVisible = true
                    }
                }
                // Whenever isEnableRegularlyShift is true, the auto-input config item is hidden.
                // The collector further down invalidates the menu on each change of that flag, so
                // this line runs again.
                menu.findItem(R.id.autoInputConfig).isVisible =
                    !shiftTypeSelectViewModel.isEnableRegularlyShift.value
            }

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.shift_list_menu, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    // Both request items go to the same handler, which checks the current state
                    // again before navigating.
                    R.id.request, R.id.reRequest -> {
                        openShiftConfirmScreen()
                        return true
                    }
                    R.id.autoInputConfig -> {
                        openAutoShiftInputConfigScreen()
                        return true
                    }
                }
                // Returning false for other item ids leaves them to other menu handlers.
                return false
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)

        // collectLatest plus invalidateMenu re-runs onPrepareMenu for each new value of the flag.
        // launchWhenResumed suspends the block while the view is not resumed.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            shiftTypeSelectViewModel.isEnableRegularlyShift.collectLatest {
                menuHost.invalidateMenu()
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            // This collector subscribes without using the values; only the subscription itself has
            // any effect.
            shiftListViewModel.shop.collect {
                // 値は使用しない
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            // Each new state replaces the whole screen content through one display method. The
            // Timber tag groups these logs with the scroll-adjustment logs.
            shiftListViewModel.uiState.collect { shiftViewState ->
                Timber.tag("adjustScrollPosition").d("uiState collect $shiftViewState")
                when (shiftViewState) {
                    ShiftViewState.Empty -> {
                        displayEmpty(binding)
                    }
                    is ShiftViewState.NextShiftRequestWaiting -> {
                        displayNextShiftRequestWaiting(binding, shiftViewState.shop, shiftViewState.shiftList)
                    }
                    is ShiftViewState.WaitingShiftCommitted -> {
                        displayWaitingShiftCommittedView(binding, shiftViewState.shop, shiftViewState.shiftList)
                    }
                    is ShiftViewState.ShiftSubmitted -> {
                        displayShiftSubmittedView(
                            binding,
                            shiftViewState.shop,
                            shiftViewState.shiftList,
                            shiftViewState.shiftRequestRequirement
                        )
                    }
                    is ShiftViewState.ShiftUnSubmitted -> {
                        displayShiftUnSubmittedView(
                            binding,
                            shiftViewState.shop,
                            shiftViewState.shiftList,
                            shiftViewState.shiftRequestRequirement
                        )
                    }
                }
            }
        }

        // The collectors above only start once resumed. Because uiState holds a current value,
        // readable as uiState.value, they still see the state that this load produces.
        shiftListViewModel.updateShiftList()

        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            // Every action here comes from ShiftTypeSelectFragmentDirections. Navigation throws
            // IllegalArgumentException unless the NavController's current destination is the one
            // those actions start from.
            shiftListViewModel.event.collect { event ->
                when (event) {
                    ShiftListViewModel.ViewEvent.ShowDateJumpDialog -> {
                        val action = ShiftTypeSelectFragmentDirections
                            .actionShiftTypeSelectFragmentToShiftDateJumpDialogFragment(firebaseShopID)
                        findNavController().navigate(action)
                    }
                    is ShiftListViewModel.ViewEvent.ShowInputShiftDialog -> {
                        // Opens the input dialog without shift patterns; it needs only the date
                        // row and the request requirement.
                        val action = ShiftTypeSelectFragmentDirections
                            .actionShiftTypeSelectFragmentToShiftNotSelectableInputDialogFragment(
                                event.shiftDate, event.shiftRequestRequirement
                            )
                        findNavController().navigate(action)
                    }
                    is ShiftListViewModel.ViewEvent.ShowInputShiftDialogWithShiftPattern -> {
                        // The pattern-based input dialog also gets the shop id.
                        val action = ShiftTypeSelectFragmentDirections
                            .actionShiftTypeSelectFragmentToShiftSelectableInputDialogFragment(
                                event.shiftDate, event.shiftRequestRequirement, firebaseShopID
                            )
                        findNavController().navigate(action)
                    }
                }
            }
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The title is set again on every resume, together with the shop id, on the screen-level
        // view model shared with the hosting screen.
        shiftTypeSelectViewModel.updateBaseTitle(
            resources.getString(R.string.title_shift_list), firebaseShopID
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be released. Any later binding
        // access throws until onCreateView runs again.
        _binding = null
    }

    /**
     * Hides only the notice and the two texts; it leaves the list, composeView and FAB visibility
     * as the last state set them.
     */
    private fun displayEmpty(binding: ShiftListFragmentBinding) {
        with(binding) {
            layoutNotice.visibility = View.GONE
            tvAcceptDeadline.visibility = View.GONE
            tvInputTerm.visibility = View.GONE
        }
    }

    private fun displayShiftUnSubmittedView(
        binding: ShiftListFragmentBinding,
        shop: Shop,
        shiftList: ShiftList,
        shiftRequestRequirement: ShiftRequestRequirement.Define
    ) {
        Timber.tag("adjustScrollPosition").d("displayShiftUnSubmittedView")
        with(binding) {
            layoutNotice.visibility = View.VISIBLE
            tvAcceptDeadline.visibility = View.VISIBLE
            tvInputTerm.visibility = View.VISIBLE

            // The deadline and term texts come from the requirement, which only the submitted and
            // unsubmitted states carry.
            tvAcceptDeadline.text =
                shiftResourceProvider.getShiftDeadlineText(shiftRequestRequirement.preferredDeadlineDate)
            tvInputTerm.text =
                shiftResourceProvider.getShiftTermText(shiftRequestRequirement.shiftTerm)
            tvLabelActionSuggest.text =
                shiftResourceProvider.getShiftWarningText(ShiftWarning.SUBMIT_SHIFT_REQUEST)

            list.visibility = View.VISIBLE
            composeView.visibility = View.GONE
            setShiftList(shop, binding, shiftList, shiftRequestRequirement)
        }
    }

    private fun displayShiftSubmittedView(
        binding: ShiftListFragmentBinding,
        shop: Shop,
        shiftList: ShiftList,
        shiftRequestRequirement: ShiftRequestRequirement.Define
    ) {
        Timber.tag("adjustScrollPosition").d("displayShiftSubmittedView")
        with(binding) {
            layoutNotice.visibility = View.VISIBLE
            tvAcceptDeadline.visibility = View.VISIBLE
            tvInputTerm.visibility = View.VISIBLE

            tvAcceptDeadline.text =
                shiftResourceProvider.getShiftDeadlineText(shiftRequestRequirement.preferredDeadlineDate)
            tvInputTerm.text =
                shiftResourceProvider.getShiftTermText(shiftRequestRequirement.shiftTerm)
            // In the submitted state, the suggestion label appears only when there are edited rows
            // not yet submitted.
            if (shiftList.hasUnSubmittedShift) {
                tvLabelActionSuggest.visibility = View.VISIBLE
                tvLabelActionSuggest.text =
                    shiftResourceProvider.getShiftWarningText(ShiftWarning.SUBMIT_EDITED_SHIFT_REQUEST)
            } else {
                tvLabelActionSuggest.visibility = View.GONE
            }
            list.visibility = View.VISIBLE
            composeView.visibility = View.GONE
            setShiftList(shop, binding, shiftList, shiftRequestRequirement)
        }
    }

    private fun displayWaitingShiftCommittedView(
        binding: ShiftListFragmentBinding, shop: Shop, shiftList: ShiftList
    ) {
        with(binding) {
            layoutNotice.visibility = View.GONE
            // With no submitted shift, the empty page replaces the list and the FAB is hidden.
            // Otherwise the list is shown with a null requirement, so a first load has no start
            // date to scroll to.
            if (shiftList.hasSubmittedShift) {
                list.visibility = View.VISIBLE
                composeView.visibility = View.GONE
                setShiftList(shop, binding, shiftList, null)
            } else {
                list.visibility = View.GONE
                composeView.visibility = View.VISIBLE
                fabDateJump.hide()
            }
        }
    }

    private fun displayNextShiftRequestWaiting(
        binding: ShiftListFragmentBinding, shop: Shop, shiftList: ShiftList
    ) {
        with(binding) {
            layoutNotice.visibility = View.GONE
            // The branching matches displayWaitingShiftCommittedView: the list is shown only when
            // submitted shifts exist.
            if (shiftList.hasSubmittedShift) {
                list.visibility = View.VISIBLE
                composeView.visibility = View.GONE
                setShiftList(shop, binding, shiftList, null)
            } else {
                list.visibility = View.GONE
                composeView.visibility = View.VISIBLE
                fabDateJump.hide()
            }
        }
    }

    private fun setShiftList(
        shop: Shop,
        binding: ShiftListFragmentBinding,
        shiftList: ShiftList,
        shiftRequestRequirement: ShiftRequestRequirement.Define?
    ) {
        // Shows the FAB each time the list is displayed, reversing the hide done by the empty-page
        // branches.
        binding.fabDateJump.show()
        if (Timber.treeCount() > 0) {
            Timber.d("ShiftViewState = ${shiftListViewModel.uiState.value}")
        }
        // The adapter is built once per view. The shop and listener captured here stay for the
        // view's life, while later calls only submit new lists.
        if (binding.list.adapter == null) {
            binding.list.adapter = ShiftListAdapter(
                viewLifecycleOwner,
                shiftResourceProvider,
                object : ShiftListAdapter.ItemClickListener {
                    override fun onClick(item: ShiftDate) {
                        // The state is read at click time, not at bind time. Only the two states
                        // that carry a requirement open an input dialog; the other three ignore
                        // the click.
                        when (val currentState = shiftListViewModel.uiState.value) {
                            ShiftViewState.Empty -> {
                            }
                            is ShiftViewState.NextShiftRequestWaiting -> {
                            }
                            is ShiftViewState.WaitingShiftCommitted -> {
                            }
                            is ShiftViewState.ShiftSubmitted -> {
                                shiftListViewModel.onClickInputShiftDialogButton(
                                    item, currentState.shiftRequestRequirement
                                )
                            }
                            is ShiftViewState.ShiftUnSubmitted -> {
                                shiftListViewModel.onClickInputShiftDialogButton(
                                    item, currentState.shiftRequestRequirement
                                )
                            }
                        }
                    }

                    // Opens the memo dialog for a committed row, passing the row and the memo.
                    override fun onClickMemo(item: ShiftDate.Committed, memo: Memo) {
                            val action = ShiftTypeSelectFragmentDirections
                                .actionShiftTypeSelectFragmentToShiftMemoDialogFragment(item, memo)
                            findNavController().navigate(action)
                    }
                },
                shop
            )
        }
        val adapter = binding.list.adapter as ShiftListAdapter
        val layoutManager = binding.list.layoutManager as AnyPositionLinearLayoutManager
        // submitList diffs on a background thread, so currentList keeps the previous rows until
        // the diff finishes, except on the first submission. adjustScrollPosition and
        // keepScrollPosition therefore read the old rows and map them into shiftList.calendar.
        adapter.submitList(shiftList.calendar)
        adjustScrollPosition(adapter, layoutManager, shiftList, shiftRequestRequirement)
        // Scrolling up (dy < 0) shows the date-jump FAB, scrolling down hides it, and dy == 0
        // changes nothing.
        binding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy < 0) {
                    if (!binding.fabDateJump.isShown) {
                        binding.fabDateJump.show()
                    }
                } else if (dy > 0) {
                    if (binding.fabDateJump.isShown) {
                        binding.fabDateJump.hide()
                    }
                }
            }
        })
    }

    /**
     * The scroll waits until the view is resumed, so the list and its adapter are in place when
     * scroll runs.
     */
    private fun jumpDate(date: LocalDate) {
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            binding.list.scroll(date)
        }
    }

    /**
     * Opens the confirm screen only when the current state has rows that can be submitted.
     * Otherwise it shows a toast that explains why not.
     */
    private fun openShiftConfirmScreen() {
        when (val currentState = shiftListViewModel.uiState.value) {
            ShiftViewState.Empty, is ShiftViewState.NextShiftRequestWaiting, is ShiftViewState.WaitingShiftCommitted
            -> {
                Toast.makeText(
                    requireContext(),
                    R.string.shift_request_confirm_shift_request_not_exist,
                    Toast.LENGTH_LONG
                ).show()
            }
            is ShiftViewState.ShiftSubmitted -> {
                if (currentState.shiftList.hasUnSubmittedShift) {
                    navigateShiftConfirmFragment(currentState.shiftRequestRequirement)
                } else {
                    Toast.makeText(
                        requireContext(),
                        R.string.shift_request_confirm_unsubmitted_shift_not_exist,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            is ShiftViewState.ShiftUnSubmitted -> {
                // An unsubmitted state also needs hasUnSubmittedShiftWhileTerm; both flags must be
                // true before the confirm screen opens.
                if (currentState.shiftList.hasUnSubmittedShift &&
                    currentState.shiftList.hasUnSubmittedShiftWhileTerm
                ) {
                    navigateShiftConfirmFragment(currentState.shiftRequestRequirement)
                } else {
                    Toast.makeText(
                        requireContext(),
                        R.string.shift_request_confirm_no_input_shift_exist,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    /**
     * Opens the auto-input config screen with the shop id, using the same directions as the other
     * navigations here.
     */
    private fun openAutoShiftInputConfigScreen() {
        val action = ShiftTypeSelectFragmentDirections
            .actionShiftTypeSelectFragmentToShiftAutoInputConfigFragment(firebaseShopID)
        findNavController().navigate(action)
    }

    private fun navigateShiftConfirmFragment(shiftRequestRequirement: ShiftRequestRequirement.Define) {
        val action = ShiftTypeSelectFragmentDirections
            .actionShiftTypeSelectFragmentToShiftConfirmFragment(
                firebaseShopID, userFullName, shiftRequestRequirement
            )
        findNavController().navigate(action)
    }

    private fun adjustScrollPosition(
        adapter: ShiftListAdapter,
        layoutManager: AnyPositionLinearLayoutManager,
        shiftList: ShiftList,
        shiftRequestRequirement: ShiftRequestRequirement.Define?
    ) {
        Timber.tag("adjustScrollPosition").d("adjustScrollPosition start")
        // Returns before isFirst is cleared, so the first non-empty calendar still gets the
        // start-date jump.
        if (shiftList.calendar.isEmpty()) {
            return
        }
        if (isFirst) {
            Timber.tag("adjustScrollPosition").d("adjustScrollPosition first")
            // 一通り表示された後で移動
            shiftRequestRequirement?.let { requirement ->
                requirement.startDate?.let {
                    // For example, with calendar dates [1st, 2nd, 2nd, 3rd] and a start date of
                    // the 2nd, position is 1. That row is then requested at the top with offset 0.
                    // A start date missing from the calendar gives -1, and nothing is requested.
                    val position = shiftList.calendar.indexOfFirst { shiftDate -> shiftDate.date.value == it }
                    if (position >= 0) {
                        layoutManager.requestNextScrollPositionWithOffset(position, 0)
                    }
                }
            } ?: run {
                // ユーザの希望期間の開始日時が未設定の場合は何もしない
            }
        } else {
            Timber.tag("adjustScrollPosition").d("adjustScrollPosition after")
            // Called with NO_POSITION before keepScrollPosition, which can request a new target.
            // When keepScrollPosition returns early, this NO_POSITION request is the last one
            // made.
            layoutManager.requestNextScrollPositionWithOffset(RecyclerView.NO_POSITION, 0)
            // The check is on the adapter's current list, which may still hold the previous rows
            // because the diff runs asynchronously.
            if (adapter.currentList.isNotEmpty()) {
                binding.list.keepScrollPosition(shiftList)
            }
        }
        // Cleared after the first non-empty calendar even when no start date exists, so later
        // loads never jump to the start date.
        isFirst = false
    }

    override fun onBackButtonOrBackKeyPressed(): BackAction {
        // Back closes the screen through BA_FINISH, with no in-fragment handling first.
        return BackAction.BA_FINISH
    }

    companion object {
        /**
         * The key string differs from the constant name. Any code that builds these arguments
         * without newInstance must use this exact string.
         */
        private const val ARG_FIREBASE_SHOP_ID = "ARG_SHOP_ID"
        private const val ARG_USER_FULL_NAME = "ARG_USER_FULL_NAME"

        /**
         * Fills both keys that the firebaseShopID and userFullName getters require.
         */
        fun newInstance(
            firebaseShopId: FirebaseShopId,
            userFullName: String
        ): ShiftListFragment =
            ShiftListFragment().apply {
                arguments = bundleOf(
                    ARG_FIREBASE_SHOP_ID to firebaseShopId,
                    ARG_USER_FULL_NAME to userFullName
                )
            }
    }
}

/**
 * Keeps the same date group at the top after the list is replaced. The old first visible row is
 * matched by date and primary key in the new calendar, and the match is requested at the same
 * pixel offset. It returns without a request if nothing is visible, the walk runs past the end, or
 * the date is missing from the new calendar.
 */
internal fun RecyclerView.keepScrollPosition(shiftList: ShiftList) {
    Timber.tag("adjustScrollPosition").d("keepScrollPosition start")
    val shiftAdapter: ShiftListAdapter = adapter as ShiftListAdapter
    val layoutManager: AnyPositionLinearLayoutManager = layoutManager as AnyPositionLinearLayoutManager
    var findFirstVisibleIndex: Int = layoutManager.findFirstVisibleItemPosition()
    Timber.tag("adjustScrollPosition").d("findFirstVisibleItemPosition = $findFirstVisibleIndex")
    if (findFirstVisibleIndex == RecyclerView.NO_POSITION) return
    val currentList: List<ShiftDate> = shiftAdapter.currentList
    // 先頭行に達するまで位置を進め、進めた数をオフセットとして数える
    var dateOffset = 0
    var visibleItem: ShiftDate = currentList.getOrNull(findFirstVisibleIndex) ?: return
    // Worked example: the old dates are [A, B, B, B, C] and the first visible index is 2. Rows 1
    // and 2 share date B, so the walk stops at index 4 (C) with dateOffset 2. If C starts at index
    // 3 in the new list, the new position is 3 - 2 = 1. The walk is skipped when index 0 is
    // visible.
    while (findFirstVisibleIndex != 0 && currentList[findFirstVisibleIndex - 1].date == visibleItem.date) {
        dateOffset++
        findFirstVisibleIndex++
        visibleItem = currentList.getOrNull(findFirstVisibleIndex) ?: return
    }
    /**
     * まずlocalDateが同じListIndices を全て取得する
     */
    val sameDateListIndices: List<Int> = shiftList.calendar
        .mapIndexed { index, shiftDate -> if (shiftDate.date == visibleItem.date) index else -1 }
        .filterNot { it == -1 }
    // If the anchor date no longer exists in the new calendar, no position is requested.
    if (sameDateListIndices.isNotEmpty()) {
        // localDateが同じListIndices の複数の中か、もしくは1つから複数の候補の位置を取り出す
        val samePrimaryKeyListIndices: List<Int> = sameDateListIndices.filter { index ->
            shiftList.calendar[index].getPrimaryKey(shiftList.shop) == visibleItem.getPrimaryKey(shiftList.shop)
        }
        // 同じprimaryKeyが見つかったらそこへ、見つからなかったら同じ日の先頭へ
        @Suppress("UnnecessaryVariable") val sameDateIndex: Int = if (samePrimaryKeyListIndices.isNotEmpty()) {
            samePrimaryKeyListIndices.first()
        } else {
            sameDateListIndices.first()
        }
        // The offset is subtracted to return to the row that was visible. max(…, 0) clamps a
        // negative result, for example 1 - 2, to the top row.
        val newPosition = sameDateIndex - dateOffset
        val p = max(newPosition, 0)
        // The pixel offset keeps a partly scrolled first row in place; it is negative when that
        // row's top is above the padding. If there is no child, getChildAt(0) is null, and the
        // catch falls back to 0.
        val top = try {
            getChildAt(0).top - paddingTop
        } catch (tr: Throwable) {
            0
        }
        if (Timber.treeCount() > 0) {
            Timber.d("keepScrollPosition: newPosition=max(p-indexOffset, 0)=$sameDateIndex-$dateOffset=$newPosition")
        }
        // The clamped position p is requested, not newPosition.
        layoutManager.requestNextScrollPositionWithOffset(p, top)
    }
}

/**
 * Moves the list so the first row with the given date is at the top. If that row is more than 100
 * positions away it jumps at once; otherwise it scrolls smoothly. For example, going from row 10
 * to row 250 jumps, while going to row 60 scrolls.
 */
internal fun RecyclerView.scroll(date: LocalDate) {
    val shiftAdapter: ShiftListAdapter = adapter as ShiftListAdapter
    val layoutManager = layoutManager as AnyPositionLinearLayoutManager
    val index = shiftAdapter.currentList.indexOfFirst { it.date.value == date }
    // indexOfFirst returns -1 when no row matches, which equals NO_POSITION, so an unknown date
    // does nothing.
    if (index == RecyclerView.NO_POSITION) return
    val findFirstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
    val targetPosition = min(shiftAdapter.currentList.size - 1, index)
    if (abs(findFirstVisibleItemPosition - targetPosition) > 100) {
        layoutManager.scrollToPositionWithOffset(targetPosition, 0)
    } else {
        // SNAP_TO_START makes the smooth scroll stop with the target row's top aligned to the
        // list's top, not merely in view.
        val horizontalTermSmoothScroller = object : LinearSmoothScroller(context) {
            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START
            }
        }
        horizontalTermSmoothScroller.targetPosition = targetPosition
        layoutManager.startSmoothScroll(horizontalTermSmoothScroller)
    }
}
