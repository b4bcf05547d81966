/*
 * Shows a Compose screen for choosing a group company, driven by the coupon state of a view model
 * shared with the parent fragment. Choosing a company stores it as current in that view model,
 * then pops the back stack. The screen below therefore reads the new selection from the same
 * shared state.
 */
package jp.cytaro.firenze.coupon.feature.list.company

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController

import jp.cytaro.firenze.coupon.feature.list.CouponViewModel
import jp.cytaro.firenze.coupon.feature.list.company.screen.SelectGroupCompanyScreen

import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

import timber.log.Timber

class SelectGroupCompanyFragment : Fragment() {
    /**
     * Lazy because requireParentFragment throws until this fragment is attached. Getting the view
     * model from the parent gives this screen the same instance as its siblings.
     */
    private val parentViewModel: CouponViewModel by lazy { requireParentFragment().getSharedViewModel() }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = ComposeView(requireContext()).apply {
        setContent {
            val currentState = parentViewModel.couponState.collectAsState()

            Timber.d("currentState:SelectGroup = $currentState")

            SelectGroupCompanyScreen(
                couponState = currentState.value,
                onClickNavigation = { findNavController().popBackStack() },
                onClickCompany = {
                    parentViewModel.setCurrentCompany(it)
                    findNavController().popBackStack()
                })
        }
    }
}
