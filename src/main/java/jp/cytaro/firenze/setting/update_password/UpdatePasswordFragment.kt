/*
 * Shows the password-update screen: it binds the layout to an UpdatePasswordViewModel supplied by
 * Koin and closes the host activity when that model reports it is done. onCreateView inflates and
 * wires the binding. onActivityCreated then observes requestFinish, so the toast and the RESULT_OK
 * finish happen only after the view model emits true.
 */
package jp.cytaro.firenze.setting.update_password

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import jp.cytaro.firenze.R
import jp.cytaro.firenze.databinding.UpdatePasswordFragmentBinding
import jp.cytaro.firenze.ui.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class UpdatePasswordFragment : BaseFragment() {
    companion object {
        fun newInstance() = UpdatePasswordFragment()
    }

    private val vm: UpdatePasswordViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: UpdatePasswordFragmentBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.update_password_fragment,
            container,
            false
        )
        binding.updatePassword = vm
        // Data binding needs a lifecycle owner to refresh LiveData-bound expressions. Using
        // viewLifecycleOwner stops those updates when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        vm.requestFinish.observe(viewLifecycleOwner) { done ->
            if (done) {
                Toast.makeText(context, R.string.toast_password_updated, Toast.LENGTH_LONG).show()
                requireActivity().apply {
                    // RESULT_OK tells the caller that started this activity for a result that the
                    // password was changed.
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
    }
}
