/*
 * Shows a read-only memo in a cancelable Material alert dialog whose only button is OK. The
 * committed shift and the memo come from navigation arguments. A data binding receives the shift,
 * a resource provider and a lifecycle owner, and the memo text is written straight into its text
 * view.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.memo

import android.app.Dialog
import android.os.Bundle

import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.navArgs

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import jp.cytaro.firenze.R
import jp.cytaro.firenze.databinding.ShiftMemoDialogFragmentBinding
import jp.cytaro.firenze.shift.feature.shiftlist.common.BaseShiftDialogFragment
import jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider
import jp.cytaro.firenze.shift.model.Memo

import org.koin.android.ext.android.get

class ShiftMemoDialogFragment : BaseShiftDialogFragment() {
    private val args: ShiftMemoDialogFragmentArgs by navArgs()
    private lateinit var parentViewLifecycleOwner: LifecycleOwner

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val layoutInflater = requireActivity().layoutInflater
        // The activity, not the dialog, is the lifecycle owner, so bound observers follow the
        // activity's lifecycle.
        parentViewLifecycleOwner = requireActivity()
        val binding = ShiftMemoDialogFragmentBinding.inflate(
            layoutInflater,
            null, false
        )
        binding.item = args.item // Committed
        // Resolved from Koin each time the dialog is created.
        binding.provider = get<ShiftResourceProvider>()
        binding.lifecycleOwner = parentViewLifecycleOwner

        val memo: Memo = args.memo
        binding.tvMemo.text = memo.value
        isCancelable = true
        // The OK handler is empty, and the dialog's standard button behaviour dismisses it after
        // the click.
        return MaterialAlertDialogBuilder(requireContext())
            .setView(binding.root)
            .setCancelable(true)
            .setPositiveButton(R.string.ok) { _, _ ->
            }.create()
    }

}
