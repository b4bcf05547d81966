/*
 * Shows a shop's committed shifts as a Compose screen inside a fragment, built through newInstance
 * so the shop id argument exists before anything reads it. The shop id feeds the Koin view model,
 * whose view state drives the list and floating button, and whose dialog state picks which dialog
 * or PDF viewer to open. User actions go back through the view model's inputAction callbacks.
 * Snackbar and scroll requests arrive as separate flows collected in LaunchedEffect blocks. A
 * toolbar menu is added for the view's lifecycle and refreshed whenever the regular-shift flag
 * changes.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.committed

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import jp.valvator.app.common_dls.color.ValvaTorColors
import jp.cytaro.firenze.R
import jp.cytaro.firenze.pdfviewer.PDFViewerDialogFragment
import jp.cytaro.firenze.shift.feature.shiftlist.ShiftTypeSelectFragmentDirections
import jp.cytaro.firenze.shift.feature.shiftlist.common.BaseShiftFragment
import jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider
import jp.cytaro.firenze.shift.feature.shiftlist.committed.ui.CalenderFloatingButton
import jp.cytaro.firenze.shift.feature.shiftlist.committed.ui.CommittedShiftScreen
import jp.cytaro.firenze.shift.feature.shiftlist.committed.ui.DateJumpDialog
import jp.cytaro.firenze.shift.feature.shiftlist.committed.ui.MemoDialog
import jp.cytaro.firenze.shift.feature.shiftlist.committed.ui.ProgressDialog
import jp.cytaro.firenze.shift.model.FirebaseShopId
import jp.cytaro.firenze.util.BackAction

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf

/**
 * 確定シフトを表示する
 */
class CommittedFragment : BaseShiftFragment() {

    companion object {
        private const val ARG_FIREBASE_SHOP_ID = "ARG_SHOP_ID"
        private const val ARG_USER_FULL_NAME = "ARG_USER_FULL_NAME"
        /**
         * Stores the shop id as a Parcelable and the name as a String; firebaseShopID reads the id
         * back with !!, so a fragment created without these arguments throws on first access.
         */
        fun newInstance(firebaseShopId: FirebaseShopId, userFullName: String) =
            CommittedFragment().also {
                it.arguments = Bundle().apply {
                    putParcelable(ARG_FIREBASE_SHOP_ID, firebaseShopId)
                    putString(ARG_USER_FULL_NAME, userFullName)
                }
            }
    }

    /**
     * Scoped to the activity by sharedViewModel, so fragments in the same activity can get the
     * same instance. The parameter lambda runs lazily on first access, which reads firebaseShopID
     * from the arguments.
     */
    private val committedShiftViewModel: CommittedShiftViewModel by sharedViewModel(parameters = {
        parametersOf(firebaseShopID)
    })

    private val shiftResourceProvider: ShiftResourceProvider by inject()

    /**
     * Re-reads the arguments on every access: API 33 and later use the typed getParcelable
     * overload, older versions use the deprecated untyped one; either way a missing id throws a
     * NullPointerException.
     */
    private val firebaseShopID: FirebaseShopId
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelable(ARG_FIREBASE_SHOP_ID, FirebaseShopId::class.java)!!
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getParcelable(ARG_FIREBASE_SHOP_ID)!!
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A new LazyListState is made on each view creation and shared by the list, the floating
        // button's visibility check and the ScrollToDate handler, so all three see the same scroll
        // position.
        val lazyListState = LazyListState()
        // Assigning the activity to MenuHost requires the hosting activity to implement that
        // interface.
        val menuHost: MenuHost = requireActivity()
        // Bound to viewLifecycleOwner at RESUMED, so the menu items appear only while this view is
        // resumed and the provider is dropped when the view is destroyed.
        menuHost.addMenuProvider(
            object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    menuInflater.inflate(R.menu.shift_committed_menu, menu)
                }

                // Returning false for other ids leaves them to other menu providers or the
                // activity.
                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    return when (menuItem.itemId) {
                        R.id.autoInputConfig -> {
                            openAutoShiftInputConfigScreen()
                            true
                        }

                        else -> false
                    }
                }

                // The auto-input item is shown only while regular shifts are disabled; this runs
                // again each time invalidateMenu is called.
                override fun onPrepareMenu(menu: Menu) {
                    menu.findItem(R.id.autoInputConfig).isVisible =
                        !shiftTypeSelectViewModel.isEnableRegularlyShift.value
                    super.onPrepareMenu(menu)
                }
            },
            viewLifecycleOwner,
            Lifecycle.State.RESUMED,
        )
        // Each emission of the flag invalidates the menu so onPrepareMenu re-reads it; the
        // collection pauses whenever the view is not resumed.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            shiftTypeSelectViewModel.isEnableRegularlyShift.collectLatest {
                menuHost.invalidateMenu()
            }
        }
        return ComposeView(requireContext()).apply {
            setContent {
                val scaffoldState = rememberScaffoldState()
                val viewState = committedShiftViewModel.state.collectAsState()
                // dialogState is collected with an explicit initial value, so no dialog is shown
                // until the flow emits.
                val dialogState = committedShiftViewModel.dialogState.collectAsState(
                    initial = CommittedShiftViewModel.DialogState.Nothing
                )
                val inputAction = committedShiftViewModel.inputAction
                Scaffold(
                    scaffoldState = scaffoldState,
                    isFloatingActionButtonDocked = true,
                    backgroundColor = ValvaTorColors.secondaryBackgroundColor,
                    floatingActionButton = {
                        when (val viewState1 = viewState.value) {
                            is CommittedShiftViewModel.ViewState.DisplayCommittedShift -> {
                                // The calendar button exists only in the DisplayCommittedShift
                                // state and is scaled in or out as isScrollingUp changes; Empty
                                // and Loading show no button.
                                AnimatedVisibility(
                                    visible = isScrollingUp(lazyListState),
                                    enter = scaleIn(),
                                    exit = scaleOut(),
                                    content = {
                                        CalenderFloatingButton(
                                            modifier = Modifier,
                                            term = viewState1.committedShiftList.getTerm(),
                                            inputs = inputAction,
                                        )
                                    },
                                )
                            }

                            CommittedShiftViewModel.ViewState.Empty -> {
                            }

                            CommittedShiftViewModel.ViewState.Loading -> {
                            }
                        }
                    },
                    content = { innerPadding: PaddingValues ->
                        val modifier = Modifier.padding(innerPadding)
                        val getShiftState = viewState.value
                        CommittedShiftScreen(modifier, getShiftState, inputAction, lazyListState)
                        when (val state = dialogState.value) {
                            is CommittedShiftViewModel.DialogState.ShowDailyEntirePdf -> {
                                // A null pdf opens nothing, but the dialog state is still closed
                                // below.
                                state.dailyEntireShiftPdf.pdf?.let { pdf ->
                                    PDFViewerDialogFragment.show(
                                        from = this@CommittedFragment,
                                        URI = pdf,
                                    )
                                }
                                // Closing right away moves the view model out of this state; while
                                // the state remained, every recomposition would run this branch
                                // and show the viewer again.
                                inputAction.onClickCloseDialog()
                            }

                            is CommittedShiftViewModel.DialogState.ShowWeeklyEntirePdf -> {
                                state.weeklyEntireShiftPdf.pdf?.let { pdf ->
                                    PDFViewerDialogFragment.show(
                                        from = this@CommittedFragment,
                                        URI = pdf,
                                    )
                                }
                                // Same as the daily case: the viewer opens at most once for this
                                // state, then the state is cleared.
                                inputAction.onClickCloseDialog()
                            }

                            is CommittedShiftViewModel.DialogState.ShowDateJumpDialog -> {
                                // The term from the dialog state is the range the date picker
                                // offers.
                                DateJumpDialog(inputAction, state.term)
                            }

                            CommittedShiftViewModel.DialogState.Nothing -> {
                            }

                            is CommittedShiftViewModel.DialogState.ShowMemoDialog -> {
                                MemoDialog(
                                    date = state.date,
                                    memo = state.memo,
                                    shiftResourceProvider = shiftResourceProvider,
                                    inputs = inputAction,
                                )
                            }

                            CommittedShiftViewModel.DialogState.ProgressDialog -> {
                                // Shown for as long as the view model stays in the ProgressDialog
                                // state.
                                ProgressDialog(inputs = inputAction)
                            }
                        }
                    },
                )
                /**
                 * スナックバーの起動要求を受け取る
                 */
                LaunchedEffect(Unit) {
                    // The keyed LaunchedEffect starts once and lasts as long as this composition.
                    // showSnackbar suspends until the snackbar is dismissed, so later requests
                    // queue behind the one on screen.
                    committedShiftViewModel.snackBarState.collect { snackBarState ->
                        withContext(Dispatchers.Main) {
                            // Each request maps to a fixed string resource.
                            when (snackBarState) {
                                CommittedShiftViewModel.SnackBarState.ShowGetEntirePdfError -> {
                                    scaffoldState.snackbarHostState.showSnackbar(
                                        message = getString(R.string.shift_committed_shift_error_get_entire_shift),
                                    )
                                }

                                CommittedShiftViewModel.SnackBarState.ShowGetEntireShiftDayOfWeekError -> {
                                    scaffoldState.snackbarHostState.showSnackbar(
                                        message = getString(R.string.shift_committed_shift_error_get_entire_shift_day_of_week),
                                    )
                                }

                                is CommittedShiftViewModel.SnackBarState.ShowNotFoundDate -> {
                                    scaffoldState.snackbarHostState.showSnackbar(
                                        message = getString(R.string.shift_committed_shift_error_not_found_date),
                                    )
                                }
                            }
                        }
                    }
                }
                /**
                 * 画面へのイベント要求を受け取る
                 */
                LaunchedEffect(Unit) {
                    committedShiftViewModel.viewEvent.collect { viewEvent ->
                        withContext(Dispatchers.Main) {
                            when (viewEvent) {
                                is CommittedShiftViewModel.ViewEvent.ScrollToDate -> {
                                    // animateScrollToItem suspends until the animation ends, so
                                    // the next ScrollToDate event waits for the current scroll to
                                    // finish.
                                    lazyListState.animateScrollToItem(index = viewEvent.index)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the shared title is reset to the shift list title for this shop
        // whenever the screen comes back.
        shiftTypeSelectViewModel.apply {
            updateBaseTitle(
                baseTitle = resources.getString(R.string.title_shift_list),
                firebaseShopId = firebaseShopID,
            )
        }
    }

    /**
     * シフト自動登録設定画面をオープンする
     */
    private fun openAutoShiftInputConfigScreen() {
        // The action belongs to ShiftTypeSelectFragment's directions, so navigate only finds it
        // while the controller's current destination is that screen.
        findNavController().navigate(
            ShiftTypeSelectFragmentDirections.actionShiftTypeSelectFragmentToShiftAutoInputConfigFragment(
                firebaseShopId = firebaseShopID,
            ),
        )
    }

    override fun onBackButtonOrBackKeyPressed(): BackAction {
        // Always returns BA_FINISH, whatever the view or dialog state.
        return BackAction.BA_FINISH
    }

    /**
     * リストをスクロールする方向を取得しスクロールが上向きかを返す
     * @param state LazyListState
     * @return Boolean true:スクロールが上向き
     */
    @Composable
    private fun isScrollingUp(state: LazyListState): Boolean {
        // The previous index and offset are remembered per LazyListState and updated after each
        // comparison, so each evaluation compares against the last position seen.
        var previousIndex by remember(state) { mutableStateOf(state.firstVisibleItemIndex) }
        var previousScrollOffset by remember(state) { mutableStateOf(state.firstVisibleItemScrollOffset) }

        return remember(state) {
            derivedStateOf {
                // When the first visible item changes, a smaller index means up: 5 to 3 gives
                // true. When it stays the same, the pixel offset decides: offset 120 to 80 gives
                // true and 80 to 120 gives false. No change at all gives true, so the button also
                // shows at rest.
                if (previousIndex != state.firstVisibleItemIndex) {
                    previousIndex > state.firstVisibleItemIndex
                } else {
                    previousScrollOffset >= state.firstVisibleItemScrollOffset
                }.also {
                    // Writing these inside derivedStateOf makes the current position the baseline
                    // for the next change.
                    previousIndex = state.firstVisibleItemIndex
                    previousScrollOffset = state.firstVisibleItemScrollOffset
                }
            }
        }.value
    }
}
