/*
 * Shows a dialog with a grid of stamps loaded through StampViewModel. Picking one sends its url
 * back to the target fragment as a "stamp" extra through onActivityResult with RESULT_OK, then
 * closes the dialog. The binding and adapter are created in onCreateDialog and filled
 * asynchronously in a coroutine. The click listeners and cached views are cleared in onDismiss.
 * Open it through show so that a target fragment and request code are set.
 */
package jp.cytaro.firenze.stamp

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.GridView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import jp.cytaro.firenze.databinding.StampDialogBinding
import jp.cytaro.firenze.ui.BaseDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel

class StampDialogFragment : BaseDialogFragment() {

    private var _binding: StampDialogBinding? = null
    /**
     * Throws if read before onCreateDialog sets _binding.
     */
    private val binding get() = _binding!!
    private val vm by viewModel<StampViewModel>()
    private var stampGridViewLocal: GridView? = null
    private var stampCancelLocal: Button? = null
    private var adapter: StampAdapter? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = StampDialogBinding.inflate(LayoutInflater.from(context), null, false)
        binding.stampCancel.setOnClickListener { dismiss() }
        stampCancelLocal = binding.stampCancel
        adapter = StampAdapter(context)
        binding.stampGridView.adapter = adapter

        // The list is fetched on the IO dispatcher, then handed to the adapter back on the main
        // thread. Grid items get a click listener only after loading finishes.
        lifecycleScope.launch {
            vm.initialize()
            val all = withContext(Dispatchers.IO) {
                vm.getAllStamps()
            }
            adapter?.let { it.setItem(all) }

            binding.stampGridView.onItemClickListener =
                AdapterView.OnItemClickListener { parent: AdapterView<*>, view: View, position: Int, id: Long ->
                    val stamp = parent.adapter.getItem(position) as StampModel
                    val intent = Intent()
                    intent.putExtra("stamp", stamp.url)
                    targetFragment?.onActivityResult(
                        targetRequestCode,
                        Activity.RESULT_OK,
                        intent
                    )
                    dismiss()
                }
            stampGridViewLocal = binding.stampGridView
        }

        return MaterialAlertDialogBuilder(requireContext())
            .setView(binding.root)
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Detaches the listeners and drops the view and adapter references held by this fragment
        // once the dialog is dismissed.
        stampCancelLocal?.let { it.setOnClickListener(null) }
        stampCancelLocal = null
        stampGridViewLocal?.let { it.onItemClickListener = null }
        stampGridViewLocal = null
        adapter = null
        super.onDismiss(dialog)
    }

    companion object {
        fun show(
            from: Fragment,
            requestCode: Int
        ) {
            val dialog = StampDialogFragment()
            dialog.setTargetFragment(from, requestCode)
            // Registers with the parent fragment manager of the given fragment, under the tag
            // "StampDialog".
            dialog.show(from.parentFragmentManager, "StampDialog")
        }
    }
}
