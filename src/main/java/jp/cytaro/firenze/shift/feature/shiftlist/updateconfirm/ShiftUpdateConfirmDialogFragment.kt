/*
 * Builds a non-cancelable Material alert dialog that lists the shift dates about to be updated
 * and, on OK, registers unsubmitted shift requests through the view model. The navigation
 * arguments supply the requirement object that parameterizes the view model and the date list,
 * which is formatted into strings for ShiftUpdateConfirmDialogAdapter. The list gets bottom
 * padding once layout positions are known. Pressing OK collects the view model's flow, reports
 * each result to the parent fragment manager and dismisses the dialog; Cancel closes it through
 * the default button handling.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.updateconfirm

import android.app.Dialog
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import jp.cytaro.firenze.R
import jp.cytaro.firenze.databinding.ShiftUpdateConfirmDialogFragmentBinding
import jp.cytaro.firenze.shift.feature.shiftlist.ShiftTypeSelectFragment
import jp.cytaro.firenze.shift.feature.shiftlist.common.BaseShiftDialogFragment
import jp.cytaro.firenze.shift.feature.shiftlist.common.displayDate
import jp.cytaro.firenze.shift.model.ShiftDate

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * 提出状態の確認ダイアログ
 */
class ShiftUpdateConfirmDialogFragment : BaseShiftDialogFragment() {

    /**
     * The factory reads args, so the view model can only be created once the fragment's navigation
     * arguments are available.
     */
    private val viewModel: ShiftUpdateConfirmViewModel by viewModel { parametersOf(args.shiftRequestRequirement) }

    private val args: ShiftUpdateConfirmDialogFragmentArgs by navArgs()

    private lateinit var parentViewLifecycleOwner: LifecycleOwner

    private lateinit var shiftUpdateConfirmDialogAdapter: ShiftUpdateConfirmDialogAdapter

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val layoutInflater = requireActivity().layoutInflater
        // onCreateDialog runs before any fragment view exists, so the activity serves as the
        // lifecycle owner for the binding's observers.
        parentViewLifecycleOwner = requireActivity()
        val binding = ShiftUpdateConfirmDialogFragmentBinding.inflate(layoutInflater, null, false)
        binding.lifecycleOwner = parentViewLifecycleOwner
        binding.viewModel = viewModel
        val list = binding.list
        list.layoutManager = LinearLayoutManager(list.context)
        shiftUpdateConfirmDialogAdapter = ShiftUpdateConfirmDialogAdapter()
        list.adapter = shiftUpdateConfirmDialogAdapter
        with(binding.root) {
            // Positions are only valid after layout. If layout is already done, the padding is set
            // now; otherwise it is set on the first layout change.
            if (isLaidOut && !isLayoutRequested) {
                lifecycleScope.launch {
                    // Bottom padding is the list's offset from the root minus its top padding. For
                    // example, list.y 120, root.y 20 and paddingTop 16 give a bottom padding of
                    // 84.
                    list.setPadding(
                        list.paddingLeft, list.paddingTop,
                        list.paddingRight,
                        (list.y - binding.root.y).toInt() - list.paddingTop
                    )
                }
            } else {
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removing the listener first makes the padding adjustment run only once,
                        // even though later layouts would call it again.
                        v?.removeOnLayoutChangeListener(this)
                        lifecycleScope.launch {
                            list.setPadding(
                                list.paddingLeft, list.paddingTop,
                                list.paddingRight,
                                (list.y - binding.root.y).toInt() - list.paddingTop
                            )
                        }
                    }
                })
            }
        }
        val list2 = getUpdateTargetShiftList()
        shiftUpdateConfirmDialogAdapter.submitList(list2)
        // Together with setCancelable(false), this means back presses and outside touches do not
        // close the dialog, so only the buttons can.
        isCancelable = false
        val builder =
            MaterialAlertDialogBuilder(requireContext())
                .setView(binding.root)
                .setCancelable(false)
                .setTitle(R.string.shift_update_confirm_title)
                .setPositiveButton(R.string.dialog_ok, null)
                .setNegativeButton(R.string.dialog_cancel, null)
        val dialog = builder.create()
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener {
                    // The collection runs only while the fragment is resumed and suspends
                    // otherwise.
                    lifecycleScope.launchWhenResumed {
                        // Each value the flow emits is sent under "RESULT_AUTO_INPUT" with the
                        // FROM_CONFIRM route, and the dialog is then dismissed.
                        viewModel.onClickRegisterUnSubmittedShiftRequest(firebaseShopId = args.shiftRequestRequirement.fsShopID)
                            .collect { result ->
                                parentFragmentManager.setFragmentResult(
                                    "RESULT_AUTO_INPUT",
                                    bundleOf(
                                        "RESULT_KEY" to ShiftTypeSelectFragment.Companion.ResultBackRoute.FROM_CONFIRM,
                                        "SHIFT_UPDATE_CONFIRM" to result
                                    )
                                )
                                dialog.dismiss()
                            }
                    }

                }
        }
        return dialog
    }

    private fun getUpdateTargetShiftList(): List<String> {
        return args.updateTargetShiftList.shiftDateList.map { shiftDate ->
            shiftDate as ShiftDate.RequestRequireDay
            shiftDate.displayDate(requireContext())
        }
    }
}
