/*
 * Shows a company ID field with a suggestion drop-down and passes the view model's results to the
 * hosting activity. onCreateView binds the layout to the view model, builds the suggestion adapter
 * with this fragment as its callback, and hands it to both the text field and vm.initialize.
 * onViewCreated then observes the view model's success and failure LiveData. Picking a suggestion
 * writes it to vm.company, while tapping its delete icon opens a confirmation dialog whose
 * positive answer passes the item to vm.deleteSuggestion. The listener is set only when the
 * attached context implements Listener and is cleared on detach.
 */
package jp.cytaro.firenze.register_company

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import jp.cytaro.firenze.R
import jp.cytaro.firenze.databinding.RegistarCompanyFragmentBinding
import jp.cytaro.firenze.signin.CompanySuggestionAdapter
import jp.cytaro.firenze.ui.OKCancelDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 社内企業ＩＤを入力するＦｒａｇｍｅｎｔ
 */
class RegisterCompanyFragment : Fragment(), CompanySuggestionAdapter.Callback, OKCancelDialogFragment.Listener {
    private var _binding : RegistarCompanyFragmentBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding : RegistarCompanyFragmentBinding get() = _binding!!
    private lateinit var adapter : CompanySuggestionAdapter
    private val vm : RegisterCompanyViewModel by viewModel()
    private var listener : Listener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Listener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState : Bundle?
    ): View {
        val b = DataBindingUtil.inflate<RegistarCompanyFragmentBinding>(
            inflater, R.layout.registar_company_fragment,container, false
        ).apply {
            lifecycleOwner = viewLifecycleOwner
            registerCompanyViewModel = vm
            adapter = CompanySuggestionAdapter(requireContext()).apply {
                callback = this@RegisterCompanyFragment
            }
            with(etCompanyId) {
                setAdapter(this@RegisterCompanyFragment.adapter)
            }
            // The view model receives the same adapter instance that the text field displays.
            vm.initialize(adapter)
        }
        _binding = b
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        vm.loginCompletedSuccessfully.observe(viewLifecycleOwner) {
            if (it) {
                listener?.loginCompletedSuccessfully()
                // Resetting the flag keeps a later observer, such as one on a recreated view, from
                // reporting the same login again.
                vm.loginCompletedSuccessfully.value = false
            }
        }
        // Any emitted value shows the same toast, whatever it contains.
        vm.failure.observe(viewLifecycleOwner) {
            Toast.makeText(context, R.string.switch_company_registration_failure_message, Toast.LENGTH_LONG).show()
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     *  選択肢の任意のアイテムをクリックした場合のコールバックです。
     */
    override fun onSelect(view: View, item: String) {
        //候補をクリアします。
        adapter.returnEmpty(2)
        //Viewに反映させます。
        with(binding.etCompanyId) {
            performFiltering(item)
            dismissDropDown()
        }

        //LiveDataを更新します。
        vm.company.value = item
    }
    /**
     *  選択肢の任意のDeleteアイコンをクリックした場合のコールバックです。
     */
    override fun onDeleteClick(view: View, item: String): Boolean {
        val arg = OKCancelDialogFragment.DialogArgument(
            title = resources.getString(R.string.company_key_suggest_delete_title),
            message = resources.getString(R.string.company_key_suggest_delete_message, item),
            okButtonResId = R.string.company_key_suggest_delete_ok
        )
        // The item is stored in the dialog's Bundle under DIALOG_ARG so that onClickDialogButton
        // can recover which suggestion to delete.
        OKCancelDialogFragment.show(this, arg, Bundle().apply { putString(DIALOG_ARG, item) })
        return true
    }
    override fun onClickDialogButton(which: Int, args: Parcelable?, tag: String?) {
        // Only the positive button deletes; any other button leaves the suggestion in place.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            (args as Bundle).getString(DIALOG_ARG)!!.let {
                vm.deleteSuggestion(it)
            }
        }
    }
    companion object {
        private const val DIALOG_ARG = "DIALOG_ARG"

        fun newInstance() = RegisterCompanyFragment()
    }
    interface Listener {
        fun loginCompletedSuccessfully()
    }
}
