/*
 * Shows a paged list of help recruitments inside a Compose view, driven by a view model that is
 * shared with the host activity and built from the shop id in the arguments. Navigation events
 * from the view model are collected on a coroutine tied to the view. A detail event opens the
 * detail activity for a result. A filter event asks the shift type select view model to open the
 * shop filter dialog. When the detail screen returns, the list is told to reload.
 */
package jp.cytaro.firenze.shift.feature.help.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.compose.collectAsLazyPagingItems
import jp.valvator.app.common_dls.color.ValvaTorColors
import jp.cytaro.firenze.R
import jp.cytaro.firenze.shift.feature.help.detail.HelpRecruitmentDetailActivity
import jp.cytaro.firenze.shift.feature.help.list.action.NavigateFilter
import jp.cytaro.firenze.shift.feature.help.list.action.NavigateHelpRecruitmentDetail
import jp.cytaro.firenze.shift.feature.help.list.ui.HelpRecruitmentListScreen
import jp.cytaro.firenze.shift.feature.shiftlist.common.BaseShiftFragment
import jp.cytaro.firenze.shift.model.FirebaseShopId
import jp.cytaro.firenze.shift.model.Today
import jp.cytaro.firenze.util.BackAction
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf

class HelpRecruitmentListFragment : BaseShiftFragment() {

    companion object {

        private const val ARG_FIREBASE_SHOP_ID = "ARG_SHOP_ID"
        private const val ARG_USER_FULL_NAME = "ARG_USER_FULL_NAME"

        /**
         * This is how the arguments get supplied. If the fragment is created without a shop id,
         * the first access to the view model throws.
         */
        fun newInstance(firebaseShopId: FirebaseShopId, userFullName: String) =
            HelpRecruitmentListFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_FIREBASE_SHOP_ID, firebaseShopId)
                    putString(ARG_USER_FULL_NAME, userFullName)
                }
            }
    }

    /**
     * This is resolved lazily on first access. The shop id from the arguments is passed as the
     * Koin parameter. A missing shop id throws IllegalArgumentException instead of passing null.
     */
    private val helpRecruitmentListViewModel: HelpRecruitmentListViewModel by sharedViewModel {
        arguments?.getParcelable<FirebaseShopId>(ARG_FIREBASE_SHOP_ID)
            ?.let { firebaseShopId -> parametersOf(firebaseShopId) }
            ?: throw IllegalArgumentException("Required value was null.")
    }

    /**
     * The Activity Result API requires this to be registered during construction, before the
     * fragment starts. The result code and data are ignored, so even a cancelled detail screen
     * triggers a list refresh.
     */
    private val startForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ ->
            helpRecruitmentListViewModel.inputs.onUpdateList()
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The job is launched in the view's lifecycle scope, so it is cancelled once the view is
        // destroyed. It does not outlive the view or start a second collector when the view is
        // recreated.
        viewLifecycleOwner.lifecycleScope.launch {
            // Collected while the fragment itself is resumed
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                helpRecruitmentListViewModel.navigationFlow.collect {
                    when (it) {
                        is NavigateHelpRecruitmentDetail -> it.helpRecruitment.helpRecruitmentId.let { helpRecruitmentId ->
                            startForResult.launch(HelpRecruitmentDetailActivity.createIntent(requireContext(), helpRecruitmentId))
                        }
                        NavigateFilter -> {
                            shiftTypeSelectViewModel.openVacancyShopFilterDialog()
                        }
                    }
                }
            }
        }

        // collectAsLazyPagingItems turns the paging flow into items the screen renders. The filter
        // flag is held as Compose state, so a change recomposes the screen. Today.now() is
        // evaluated again on each recomposition.
        return ComposeView(requireContext()).apply {
            setContent {
                val listState = helpRecruitmentListViewModel.viewState.collectAsLazyPagingItems()
                val shouldShowShopFilter = helpRecruitmentListViewModel.shouldShowShopFilter.collectAsState()
                MaterialTheme {
                    Scaffold(backgroundColor = ValvaTorColors.brandColor) { paddingValues ->
                        HelpRecruitmentListScreen(
                            padding = paddingValues,
                            pagingItems = listState,
                            today = Today.now(),
                            shouldShowShopFilter = shouldShowShopFilter.value,
                            inputs = helpRecruitmentListViewModel.inputs
                        )
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        shiftTypeSelectViewModel.updateBaseTitle(resources.getString(R.string.title_shift_list), null)
    }

    override fun onBackButtonOrBackKeyPressed(): BackAction = BackAction.BA_FINISH
}
