/*
 * Hosts the home screen by placing a Compose HomeScreen inside the inflated root layout, with
 * view-model state deciding what it shows and one-shot navigation events deciding which activity
 * or dialog opens. Navigation events are collected only while the view is resumed. Once the
 * service and shop lists have loaded for a shop member, web views from WebViewManager are attached
 * to the same layout and their keys are kept in webViewKeyList. onPause detaches those views and
 * clears the manager cache, and onResume fetches and re-attaches them from the kept keys. Two
 * flags set from Compose state feed the toolbar menu provider after each invalidateMenu call.
 */
package jp.cytaro.firenze.home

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
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import jp.cytaro.firenze.EmployeeIDCardActivity
import jp.cytaro.firenze.ValvaTorGUITemplateActivity
import jp.cytaro.firenze.NoticeDetailActivity
import jp.cytaro.firenze.R
import jp.cytaro.firenze.ShiftActivity
import jp.cytaro.firenze.WebActivity
import jp.cytaro.firenze.common.dialog.ErrorDialog
import jp.cytaro.firenze.coupon.feature.list.CouponActivity
import jp.cytaro.firenze.databinding.HomeFragmentBinding
import jp.cytaro.firenze.debug.DebugActivity
import jp.cytaro.firenze.home.feature.HomeScreen
import jp.cytaro.firenze.home.feature.HomeViewModel
import jp.cytaro.firenze.home.feature.LoadingState
import jp.cytaro.firenze.home.model.ShopList
import jp.cytaro.firenze.shift.feature.shiftlist.ShiftType
import jp.cytaro.firenze.shift.model.FirebaseShopId
import jp.cytaro.firenze.ui.BaseFragment
import jp.cytaro.firenze.ui.OKCancelDialogFragment
import jp.cytaro.firenze.ui.OKDialogFragment
import jp.cytaro.firenze.util.addWebViewToLayout
import jp.cytaro.firenze.util.openValvaTorPlayStorePage
import jp.cytaro.firenze.util.removeWebView
import jp.cytaro.firenze.web.WebApplication
import jp.cytaro.firenze.web.WebScreenArgument
import jp.cytaro.firenze.web.WebViewArgument
import jp.cytaro.firenze.web.WebViewManager
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * As OKCancelDialogFragment.Listener it reacts only to dialog results whose tag equals
 * TAG_APP_UPDATE_DIALOG, and ignores all other tags.
 */
class HomeFragment : BaseFragment(), OKCancelDialogFragment.Listener {

    companion object {

        /**
         * Compared against the tag in onClickDialogButton, where the positive button opens the
         * store page.
         */
        private const val TAG_APP_UPDATE_DIALOG = "AppUpdateDialog"

        fun newInstance() = HomeFragment()
    }

    internal val webViewManager: WebViewManager by inject()
    /**
     * Keys of the web views attached to rootLayout, with no duplicates thanks to the membership
     * check before adding. The list outlives onPause, so onResume can fetch the same applications
     * again by key.
     */
    internal val webViewKeyList = mutableListOf<WebViewArgument>()

    private var _binding: HomeFragmentBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!

    /**
     * Obtained through Koin's sharedViewModel, so the instance is scoped to the host activity, not
     * to this fragment.
     */
    internal val homeViewModel: HomeViewModel by sharedViewModel()
    /**
     * Both flags are read in onPrepareMenu and change the menu only after invalidateMenu runs.
     */
    var isValidIdCard = false
    var shouldShowMemberCardMenuInToolbar = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = HomeFragmentBinding.inflate(inflater, container, false)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view leaves RESUMED and restarts when it comes back, so
            // events are not handled while another activity covers this one.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                homeViewModel.navigationEventFlow.collectLatest {
                    when (it) {
                        is HomeViewModel.NavigationEvent.NavigateToWebView -> {
                            navigateToWebView(it.webScreenArgument)
                        }

                        HomeViewModel.NavigationEvent.NavigateToCoupon -> {
                            navigateToCoupon()
                        }

                        is HomeViewModel.NavigationEvent.NavigateToMaintenance -> {
                            showMaintenanceMessage(it.message)
                        }

                        is HomeViewModel.NavigationEvent.NavigateToShift -> {
                            navigateToShift(
                                firebaseShopId = it.firebaseShopId,
                                userFullName = it.userName
                            )
                        }

                        HomeViewModel.NavigationEvent.NavigateToGUITemplate -> {
                            navigateToGuiTemplate()
                        }

                        is HomeViewModel.NavigationEvent.NavigationToNotice -> {
                            navigateToNotice(it.noticeId)
                        }

                        HomeViewModel.NavigationEvent.NavigationToMembersCard -> {
                            navigateToMembersCard()
                        }

                        // The notice-tab event needs no action in this fragment.
                        HomeViewModel.NavigationEvent.NavigationToNoticeTab -> Unit

                        HomeViewModel.NavigationEvent.NavigateToDebugScreen -> {
                            navigateToDebugMenu()
                        }
                    }
                }
            }
        }

        // The prefetched web views go into rootLayout beside the screen, so the layout is the root.
        binding.rootLayout.addView(ComposeView(requireContext()).apply {
            // addWebViewToLayout's ConstraintSet needs an id on every child of the layout.
            id = View.generateViewId()
            setContent {
                val state by homeViewModel.viewState.collectAsState()
                val qrState by homeViewModel.qrState.collectAsState()
                val noticeState by homeViewModel.noticeState.collectAsState()

                MaterialTheme {
                    HomeScreen(
                        viewState = state,
                        qrState = qrState,
                        inputNoticeUseCase = homeViewModel,
                        noticeState = noticeState
                    )
                }

                // Prefetch the service web views once both lists are loaded for a shop member
                LaunchedEffect(state.serviceList, state.shopList) {
                    val service = state.serviceList
                    val shopList = state.shopList
                    // Both checks smart-cast the states, giving access to values. Any state other
                    // than Loaded skips prefetching until the keys change again.
                    if (service is LoadingState.Loaded && shopList is LoadingState.Loaded) {
                        if (shopList.values is ShopList.BelongToShop) {
                            // Each returned pair is added at most once. A key already in
                            // webViewKeyList, for example one re-attached by onResume, is not
                            // attached a second time.
                            homeViewModel.onDisplayScreen(
                                service = service.values,
                                activeShop = shopList.values.activeShop,
                                webViewManager = webViewManager
                            ).forEach { pairOfWebViewArgumentAndWebApp ->
                                if (pairOfWebViewArgumentAndWebApp.webViewArgument !in webViewKeyList) {
                                    webViewKeyList.add(pairOfWebViewArgumentAndWebApp.webViewArgument)
                                    addWebView(pairOfWebViewArgumentAndWebApp.webApplication)
                                }
                            }
                            // Set only in the shop-member case. invalidateMenu makes onPrepareMenu
                            // re-read the flag.
                            isValidIdCard = service.values.isValidEmployeeID
                            activity?.invalidateMenu()
                        }
                    }
                }

                // With a constant key this runs once each time the content enters composition,
                // which is once per created view.
                LaunchedEffect(Unit) {
                    homeViewModel.sendScreenViewEvent()
                }

                // Runs on first composition and again whenever shouldShowNewScreen changes,
                // keeping the toolbar flag in step with the state.
                LaunchedEffect(state.shouldShowNewScreen) {
                    shouldShowMemberCardMenuInToolbar = state.shouldShowNewScreen
                    activity?.invalidateMenu()
                }

                // Starts at Initial, so no dialog shows before the flow emits.
                val dialogState by homeViewModel.dialogStateFlow.collectAsState(
                    initial = HomeViewModel.DialogState.Initial
                )

                when (dialogState) {
                    HomeViewModel.DialogState.Initial -> Unit
                    HomeViewModel.DialogState.ShowRequiredPermissionError -> {
                        // Because onDismiss does nothing, the state stays
                        // ShowRequiredPermissionError and the dialog remains composed until its
                        // button calls onClickCloseDialog.
                        ErrorDialog(
                            title = stringResource(R.string.notice_request_admission_dialog_title),
                            text = stringResource(R.string.notice_request_admission_dialog_message),
                            onClick = {
                                homeViewModel.onClickCloseDialog()
                            },
                            onDismiss = {
                                // do nothing
                            }
                        )
                    }
                }
            }
        }, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws ClassCastException if the host activity does not implement MenuHost.
        val menuHost = requireActivity() as MenuHost

        // Bound to viewLifecycleOwner, so the provider is removed when the view is destroyed and
        // added again with the next view.
        menuHost.addMenuProvider(object : MenuProvider {
            override fun onPrepareMenu(menu: Menu) {
                val idCard = menu.findItem(R.id.id_card)
                val dummy = menu.findItem(R.id.dummy)
                // Exactly one of the two items is visible. If the flag is true, dummy shows. If it
                // is false and isValidIdCard is true, id_card shows. If both are false, dummy
                // shows.
                when {
                    shouldShowMemberCardMenuInToolbar -> {
                        dummy.isVisible = true
                        idCard.isVisible = false
                    }
                    !shouldShowMemberCardMenuInToolbar -> {
                        idCard.isVisible = isValidIdCard
                        dummy.isVisible = !isValidIdCard
                    }
                }
                super.onPrepareMenu(menu)
            }

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_home, menu)
            }

            // Every item, including unknown ids, returns true and so counts as handled.
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean = when (menuItem.itemId) {
                R.id.id_card -> {
                    startActivity(EmployeeIDCardActivity.newIntent(requireActivity()))
                    true
                }
                else -> true
            }
        }, viewLifecycleOwner)
    }

    override fun onPause() {
        super.onPause()
        // Each web view is looked up through the manager before clearCache runs, because the
        // lookup goes through the same manager.
        webViewKeyList.forEach {
            removeWebView(webViewManager.getAndFetchWebApplication(it).webView)
        }
        webViewManager.clearCache()
    }

    override fun onResume() {
        super.onResume()

        // On the first resume the list can be empty, and the LaunchedEffect in onCreateView
        // attaches views later. On later resumes, every kept key is fetched again and attached.
        webViewKeyList.forEach {
            val wa = webViewManager.getAndFetchWebApplication(it)
            addWebView(wa)
        }
        // Runs on every resume, not only the first.
        homeViewModel.onCheckSurvey()
    }

    override fun onClickDialogButton(result: Int, args: Parcelable?, tag: String?) {
        when (tag) {
            TAG_APP_UPDATE_DIALOG -> {
                if (result == DialogInterface.BUTTON_POSITIVE) {
                    openValvaTorPlayStorePage(requireContext())
                }
            }
        }
    }

    internal fun addWebView(wa: WebApplication) {
        val webView = wa.webView
        // A fresh id is generated on each call, so a re-attached web view gets a new id each time.
        val viewId = View.generateViewId()

        addWebViewToLayout(webView, viewId, binding.rootLayout, false)
    }

    internal fun navigateToWebView(webScreenArgument: WebScreenArgument) {
        val intent = WebActivity.newIntent(requireContext(), webScreenArgument)
        requireActivity().startActivity(intent)
    }

    internal fun navigateToCoupon() {
        requireActivity().startActivity(
            Intent(requireContext(), CouponActivity::class.java)
        )
    }

    internal fun navigateToDebugMenu() {
        startActivity(
            Intent(requireContext(), DebugActivity::class.java)
        )
    }

    /**
     * Always opens the committed shift type, whatever the event carries besides shop id and name.
     */
    internal fun navigateToShift(firebaseShopId: FirebaseShopId, userFullName: String) {
        val intent = ShiftActivity.newIntent(
            context = requireContext(),
            firebaseShopId = firebaseShopId,
            userFullName = userFullName,
            shiftType = ShiftType.COMMITTED
        )
        requireActivity().startActivity(intent)
    }

    /**
     * A null noticeId makes the elvis return before any activity is started, so a missing id does
     * nothing.
     */
    internal fun navigateToNotice(noticeId: String?) {
        NoticeDetailActivity.startActivity(
            from = requireActivity(),
            noticeID = noticeId ?: return
        )
    }

    internal fun navigateToMembersCard() {
        startActivity(
            EmployeeIDCardActivity.newIntent(requireActivity())
        )
    }

    private fun navigateToGuiTemplate() {
        requireActivity().startActivity(
            ValvaTorGUITemplateActivity.newIntent(requireContext())
        )
    }

    /**
     * With a null message, the body falls back to the same string resource as the title, so both
     * show identical text.
     */
    private fun showMaintenanceMessage(message: String?) {
        OKDialogFragment.show(
            parentFragment = this,
            title = requireContext().getString(R.string.home_dialog_notice_title),
            message = message ?: resources.getString(R.string.home_dialog_notice_title)
        )
    }
}
