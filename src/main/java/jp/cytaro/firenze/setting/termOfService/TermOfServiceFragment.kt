/*
 * Shows the terms of service as HTML inside a web view. onCreateView inflates the binding and
 * gives it the view model and the view's lifecycle owner. onActivityCreated then observes the
 * terms LiveData, so the binding already exists when the first value arrives.
 */
package jp.cytaro.firenze.setting.termOfService

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import jp.cytaro.firenze.databinding.TermofserviceFragmentBinding
import jp.cytaro.firenze.ui.BaseFragment

import org.koin.androidx.viewmodel.ext.android.viewModel

class TermOfServiceFragment : BaseFragment() {

    companion object {
        fun newInstance() = TermOfServiceFragment()
    }

    private val viewModel: TermOfServiceViewModel by viewModel()
    private lateinit var binding: TermofserviceFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TermofserviceFragmentBinding.inflate(inflater, container, false).also { binding ->
            binding.viewModel = viewModel
            binding.lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.termOfService.observe(viewLifecycleOwner) {
            // Each emitted string replaces the whole page content; no base URL or history URL is
            // given.
            binding.wvTermOfService.loadDataWithBaseURL(null, it, "text/html", "utf-8", null)
        }
    }
}
