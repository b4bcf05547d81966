/*
 * Shows one shop's auto-input setting for each weekday as a list and opens an input dialog when
 * the view model asks for one. The view model is built for the shop id from the navigation
 * arguments. onCreateView binds the layout and creates the adapter. onActivityCreated then starts
 * collecting the view model's state into that adapter and its events into dialog navigation.
 * Leaving by back publishes a fragment result that says whether the setting changed.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.autoinput

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import jp.cytaro.firenze.R
import jp.cytaro.firenze.databinding.ShiftAutoInputConfigFragmentBinding
import jp.cytaro.firenze.shift.feature.shiftlist.ShiftTypeSelectFragment
import jp.cytaro.firenze.shift.feature.shiftlist.common.BaseShiftFragment
import jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider
import jp.cytaro.firenze.shift.model.ShiftDayOfWeek
import jp.cytaro.firenze.shift.model.ShiftPatternList
import jp.cytaro.firenze.shift.model.ShopShiftSetting
import jp.cytaro.firenze.util.BackAction
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ShiftAutoInputConfigFragment : BaseShiftFragment() {

    private val args: ShiftAutoInputConfigFragmentArgs by navArgs()
    /**
     * The view model is keyed by the shop id from the navigation arguments, so those arguments
     * must be present on first access.
     */
    private val shiftAutoInputConfigViewModel: ShiftAutoInputConfigViewModel by viewModel { parametersOf(args.firebaseShopId) }

    private val provider: ShiftResourceProvider by inject()

    /**
     * Assigned in onCreateView, which runs before onActivityCreated, where the state collector
     * uses it.
     */
    private lateinit var shiftAutoInputConfigAdapter: ShiftAutoInputConfigAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        shiftTypeSelectViewModel.updateBaseTitle(resources.getString(R.string.title_shift_auto_input_config), args.firebaseShopId)
        val binding = ShiftAutoInputConfigFragmentBinding.inflate(inflater, container, false)
        val view = binding.root
        binding.viewModel = shiftAutoInputConfigViewModel
        // Setting the view lifecycle owner lets bindings in the layout that observe view model
        // data refresh while the view exists.
        binding.lifecycleOwner = viewLifecycleOwner

        binding.list.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            )
            shiftAutoInputConfigAdapter = ShiftAutoInputConfigAdapter(shiftAutoInputConfigViewModel, provider)
            adapter = shiftAutoInputConfigAdapter
        }

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Collecting pauses while the view is not resumed. collect keeps suspending while the flow
        // is active, so state and events each need their own coroutine.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            shiftAutoInputConfigViewModel.uiState.collect {
                when (it) {
                    is ShiftAutoInputConfigViewModel.UiState.Initial -> {
                        // nothing to do
                    }
                    is ShiftAutoInputConfigViewModel.UiState.DisplayConfig -> {
                        // Each DisplayConfig replaces the list with that week's weekday entries.
                        shiftAutoInputConfigAdapter.submitList(it.shiftWeek.shiftDayOfWeekList)
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            shiftAutoInputConfigViewModel.event.collect {
                when(it) {
                    is ShiftAutoInputConfigViewModel.ViewEvent.OpenInputDialog -> {
                        openAutoInputConfigDialog(it.shiftDayOfWeek, it.shopShiftSetting, it.shiftPatternList)
                    }
                }
            }
        }
    }

    fun openAutoInputConfigDialog(
        model: ShiftDayOfWeek,
        shopShiftSetting: ShopShiftSetting,
        shiftPatternList: ShiftPatternList
    ) {
        // The selectable dialog, which also gets the shop id, opens only for a Define setting with
        // enableShiftPattern true. A Define setting with it false, or any other setting, opens the
        // not-selectable dialog.
        val action = if (shopShiftSetting is ShopShiftSetting.Define && shopShiftSetting.enableShiftPattern) {
            ShiftAutoInputConfigFragmentDirections.actionShiftAutoInputConfigFragmentToShiftSelectableScheduleInputDialogFragment(
                model,
                shopShiftSetting, args.firebaseShopId
            )
        } else {
            ShiftAutoInputConfigFragmentDirections.actionShiftAutoInputConfigFragmentToShiftNotSelectableScheduleInputDialogFragment(
                model,
                shopShiftSetting
            )
        }

        findNavController().run {
            // Navigation happens only while this fragment is the current destination, so an event
            // arriving after a dialog is already open does nothing.
            currentDestination?.takeIf { it.id == R.id.shiftAutoInputConfigFragment }?.also {
                navigate(action)
            }
        }
    }

    override fun onBackButtonOrBackKeyPressed(): BackAction {
        // The result under "RESULT_AUTO_INPUT" carries the return route and the isUpdateConfig
        // flag, so the listener can tell whether the setting was updated.
        setFragmentResult(
            "RESULT_AUTO_INPUT", bundleOf(
                "RESULT_KEY" to ShiftTypeSelectFragment.Companion.ResultBackRoute.FROM_SETTING,
                "IS_UPDATE_CONFIG" to shiftAutoInputConfigViewModel.isUpdateConfig
            )
        )
        // The result is set before back navigation proceeds.
        return BackAction.BA_BACK
    }
}
