/*
 * Shows a policy as HTML in a web view and leaves the screen on request. The fragment inflates a
 * data-binding layout, gives it a screen-scoped view model and an activity-scoped shared view
 * model, then observes the view model's policy text and close event. Each policy text that arrives
 * is reloaded into the web view.
 */
package jp.cytaro.firenze.employeeidcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import jp.cytaro.firenze.databinding.EmployeePhotoPolicyFragmentBinding
import jp.cytaro.firenze.util.observeEvent
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class EmployeePhotoPolicyFragment : Fragment() {

    private val viewModel: EmployeePhotoPolicyViewModel by viewModel()

    /**
     * Scoped to the host activity, so other fragments of that activity get the same instance.
     */
    private val sharedViewModel: EmployeeIDCardSharedViewModel by activityViewModel()

    private lateinit var binding: EmployeePhotoPolicyFragmentBinding

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = EmployeePhotoPolicyFragmentBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.sharedViewModel = sharedViewModel
        // Lets LiveData bound in the layout update only while this view is alive.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView, so binding is already initialized here.
        viewModel.policyText.observe(viewLifecycleOwner) { policyText ->
            binding.wvPolicy.loadDataWithBaseURL(null, policyText, "text/html", "utf-8", null)
        }
        viewModel.closeRequest.observeEvent(viewLifecycleOwner) {
            // A false event is ignored; only true pops this screen.
            if (it) {
                findNavController().popBackStack()
            }
        }
    }

}
