/*
 * A fragment for entering one shift request and registering it on several days at once. The
 * navigation arguments supply the requirement, the base request and the day, and these build both
 * view models. The list adapter is created whenever the shop flow emits, and the calendar rows
 * from the shift list flow are submitted to that adapter. Tapping the complete menu item reads the
 * current validation result once, registers the validated request for every checked row on the IO
 * dispatcher, and goes back when registration reports success.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.input.multi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import jp.cytaro.firenze.R
import jp.cytaro.firenze.ShiftActivity
import jp.cytaro.firenze.databinding.ShiftInputMultiFragmentBinding
import jp.cytaro.firenze.shift.feature.shiftlist.common.BaseShiftFragment
import jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider
import jp.cytaro.firenze.shift.feature.shiftlist.input.ShiftInputNotSelectableWorkTypeViewModel
import jp.cytaro.firenze.shift.feature.shiftlist.input.ShiftInputSelectableWorkTypeViewModel
import jp.cytaro.firenze.shift.feature.shiftlist.input.ShiftInputValidationResult
import jp.cytaro.firenze.shift.feature.shiftlist.input.ShiftInputViewModel
import jp.cytaro.firenze.shift.model.ShiftDate
import jp.cytaro.firenze.shift.model.ShiftRequest
import jp.cytaro.firenze.shift.model.ShiftRequestRequirement
import jp.cytaro.firenze.ui.adapter.AnyPositionLinearLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ShiftInputMultiFragment : BaseShiftFragment() {

    private val requestRequireDay: ShiftDate.RequestRequireDay
        get() = args.requestRequireDay

    internal val shiftRequest: ShiftRequest
        get() = args.shiftRequest
    internal val shiftRequestRequirement: ShiftRequestRequirement.Define
        get() = args.shiftRequestRequirement

    /**
     * Created with the activity's shop id, the requirement and the required day, so the activity
     * must be a ShiftActivity.
     */
    private val shiftInputMultiViewModel: ShiftInputMultiViewModel by viewModel {
        parametersOf(
            (requireActivity() as ShiftActivity).shopId,
            shiftRequestRequirement,
            requestRequireDay
        )
    }

    private val shiftResourceProvider: ShiftResourceProvider by inject()

    // The view model type depends on whether shift patterns (work types) can be selected
    private val shiftInputViewModel: ShiftInputViewModel by lazy {
        // Resolved lazily on first use, which is either when an adapter is built or when complete
        // is tapped. Only the selectable variant also receives fsShopID.
        if (shiftRequestRequirement.useShiftPattern) {
            getViewModel<ShiftInputSelectableWorkTypeViewModel>(parameters = {
                parametersOf(
                    shiftRequest,
                    shiftRequestRequirement.shiftDuration,
                    shiftRequestRequirement.timeUnitType,
                    shiftRequestRequirement.fsShopID
                )
            })
        } else {
            getViewModel<ShiftInputNotSelectableWorkTypeViewModel>(parameters = {
                parametersOf(
                    shiftRequest,
                    shiftRequestRequirement.shiftDuration,
                    shiftRequestRequirement.timeUnitType
                )
            })
        }
    }
    private val args: ShiftInputMultiFragmentArgs by navArgs()

    private lateinit var binding: ShiftInputMultiFragmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this flag, onCreateOptionsMenu is not called and the complete item never
        // appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        shiftTypeSelectViewModel.updateBaseTitle(
            getString(R.string.title_shift_input),
            (requireActivity() as ShiftActivity).shopId
        )
        // The layout is inflated without a parent because the fragment attaches the returned root
        // itself.
        ShiftInputMultiFragmentBinding.inflate(inflater, null, false).also {
            it.lifecycleOwner = viewLifecycleOwner
            it.list.run {
                layoutManager = AnyPositionLinearLayoutManager(this.context)
                addItemDecoration(
                    androidx.recyclerview.widget.DividerItemDecoration(
                        requireContext(),
                        androidx.recyclerview.widget.DividerItemDecoration.VERTICAL
                    )
                )
            }
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                // Each shop emission installs a new adapter, so rows checked in the previous
                // adapter's checkedItem are not carried over.
                shiftInputMultiViewModel.shop.collect { shop ->
                    it.list.adapter = ShiftInputMultiAdapter(
                        shop = shop,
                        useShiftPattern = shiftRequestRequirement.useShiftPattern,
                        provider = shiftResourceProvider,
                        parentLifecycleOwner = requireActivity(),
                        shiftInputViewModel = shiftInputViewModel,
                    )
                }
            }
            // binding is assigned before onCreateView returns, and the collectors that read it
            // only start once the fragment is resumed, so it is set by the time they run.
            binding = it
        }
        // Rows emitted before any shop has produced an adapter fail the type check below and are
        // dropped rather than queued.
        lifecycleScope.launchWhenResumed {
            shiftInputMultiViewModel.shiftList.collect { list ->
                val adapter = binding.list.adapter
                val layoutManager = binding.list.layoutManager
                if (adapter is ShiftInputMultiAdapter && layoutManager is AnyPositionLinearLayoutManager) {
                    // Only requestAvailableCalender is shown; the rest of the emitted value is
                    // ignored here.
                    adapter.submitList(list.requestAvailableCalender)
                }
            }
        }
        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.multiple_shift_detail_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.complete) {
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                // first() takes the current validation value once and does not wait for later
                // changes.
                when (val r = shiftInputViewModel.shiftInputValidation.first()) {
                    is ShiftInputValidationResult.Success -> {
                        // The checked row keys are read and registration runs on the IO
                        // dispatcher; nothing happens until a shop has been emitted.
                        val adapter = binding.list.adapter as? ShiftInputMultiAdapter
                            ?: return@launchWhenResumed
                        val result = withContext(Dispatchers.IO) {
                            // Only the keys whose value is true are sent; for example, {a=true,
                            // b=false, c=true} yields [a, c].
                            val param = adapter
                                .checkedItem.filter { it.value }.keys.toList()
                            shiftInputMultiViewModel.onClickRegisterUnSubmittedShiftRequest(
                                r.shiftRequest,
                                param
                            )
                        }

                        // A false result leaves the user on this screen with their checks intact.
                        if (result) {
                            findNavController().popBackStack()
                        }
                    }
                    is ShiftInputValidationResult.Error -> {
                    }
                    // The Error, NotSelectedError and other outcomes trigger no action in this
                    // fragment.
                    ShiftInputValidationResult.NotSelectedError -> {
                    }
                    else -> {
                    }
                }
            }
            // Returning true consumes the complete item even though the registration work
            // continues asynchronously.
            return true
        }
        // Other menu items are not handled here and fall through to other handlers.
        return false
    }
}
