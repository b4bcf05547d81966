/*
 * Shows a dialog with a date picker, limits the picker to the shop's shift term, and on OK passes
 * the chosen date on as a date-jump request. onCreateDialog builds the view and wires the OK
 * button. onCreateView starts a coroutine that narrows the picker each time the view model emits a
 * term, and onDestroyView cancels it. The picker reference is set in onCreateDialog, so both the
 * collector and calendarSelectedDate depend on that having run first.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.datejump

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import jp.cytaro.firenze.R
import jp.cytaro.firenze.databinding.ShiftDateJumpDialogFragmentBinding
import jp.cytaro.firenze.shift.feature.shiftlist.common.BaseShiftDialogFragment

import kotlinx.coroutines.Job

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneOffset

/**
 * 日付を指定してジャンプするためのDialogFragmentです。
 */
class ShiftDateJumpDialogFragment : BaseShiftDialogFragment() {

    private val args: ShiftDateJumpDialogFragmentArgs by navArgs()

    /**
     * The view model is created with the shop ID from the navigation arguments, so its data
     * belongs to the shop the dialog was opened for.
     */
    private val shiftDateJumpViewModel: ShiftDateJumpViewModel by viewModel {
        parametersOf(args.shopId)
    }

    private lateinit var dpAnyDatePicker: DatePicker

    private lateinit var parentViewLifecycleOwner: LifecycleOwner

    private var job: Job? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = requireActivity().layoutInflater
        parentViewLifecycleOwner = requireActivity()
        val dialogViewBinding =
            ShiftDateJumpDialogFragmentBinding.inflate(inflater, null, false).also {
                it.shiftDateJumpViewModel = shiftDateJumpViewModel
                it.lifecycleOwner = parentViewLifecycleOwner
            }.also {
                dpAnyDatePicker = it.dpAnyDatePicker
            }

        isCancelable = true
        return MaterialAlertDialogBuilder(requireContext())
            .setView(dialogViewBinding.root)
            .setCancelable(true)
            .setPositiveButton(R.string.shift_date_jump_dialog_ok) { _, _ ->
                shiftDateJumpViewModel.getSelectedDate {
                    calendarSelectedDate
                }?.let {
                    shiftTypeSelectViewModel.dateJumpRequest.postRawValue(it)
                }
            }
            .setNegativeButton(R.string.shift_date_jump_dialog_cancel, null)
            .create().also { dialog ->
                dialog.window?.let { window ->
                    window.setBackgroundDrawable(ColorDrawable(Color.WHITE))
                    window.setLayout(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The collector runs only while the fragment is resumed, which is after onCreateDialog has
        // assigned dpAnyDatePicker. The job is kept so that onDestroyView can stop it.
        job = lifecycleScope.launchWhenResumed {
            shiftDateJumpViewModel.shiftTerm.collect {
                // A null term leaves the picker's current limits unchanged.
                it ?: return@collect

                // The bounds are the term's end and start dates at midnight UTC, given in epoch
                // milliseconds as DatePicker expects.
                dpAnyDatePicker.maxDate =
                    it.endDate.value.atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli()
                dpAnyDatePicker.minDate =
                    it.startDate.value.atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli()
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        job?.cancel()
        super.onDestroyView()
    }

    /**
     * DatePickerで選択されている日付を返します。
     */
    private val calendarSelectedDate
        get() = LocalDate.of(dpAnyDatePicker.year, dpAnyDatePicker.month + 1, dpAnyDatePicker.dayOfMonth)
}
