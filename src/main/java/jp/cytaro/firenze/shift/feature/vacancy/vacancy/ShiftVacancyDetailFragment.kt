/*
 * Shows the detail of one vacancy recruitment, picked by the id that comes in the navigation
 * arguments, and turns the state and events of a view model shared with the host activity into
 * screen updates. onCreateView sets the title, passes the id to that view model and inflates a
 * data-bound layout wired to the view model and a resource provider. onActivityCreated then
 * subscribes to the view model. Entry comments are drawn as a stack of inflated message views, and
 * each send, entry or not-found outcome becomes a short toast.
 */
package jp.cytaro.firenze.shift.feature.vacancy.vacancy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import jp.cytaro.firenze.R
import jp.cytaro.firenze.databinding.ShiftVacancyDetailFragmentBinding
import jp.cytaro.firenze.databinding.ShiftVacancyDetailMessageShopBinding
import jp.cytaro.firenze.databinding.ShiftVacancyDetailMessageUserBinding
import jp.cytaro.firenze.openapi.shift.models.VacancyRecruitmentCommentType
import jp.cytaro.firenze.shift.feature.shiftlist.common.BaseShiftFragment
import jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider
import jp.cytaro.firenze.util.observeEvent

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ShiftVacancyDetailFragment : BaseShiftFragment() {
    private val args: ShiftVacancyDetailFragmentArgs by navArgs()
    private val shiftResourceProvider: ShiftResourceProvider by inject()
    /**
     * Koin scopes this view model to the host activity, so other fragments of the same activity
     * share this instance and its state.
     */
    private val detailSharedViewModel: ShiftVacancyDetailSharedViewModel by sharedViewModel()
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ShiftVacancyDetailFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        shiftTypeSelectViewModel.updateBaseTitle(
            resources.getString(R.string.shift_vacancy_detail_title),
            null
        )
        // navArgs reads the fragment arguments on first access and throws if the id key is absent,
        // so a missing id fails here before any layout is inflated.
        detailSharedViewModel.setVacancyRecruimentId(args.vacancyRecruitmentID)
        binding = ShiftVacancyDetailFragmentBinding.inflate(inflater, container, false).also {
            it.viewmodel = detailSharedViewModel
            it.provider = shiftResourceProvider
            // Bound LiveData expressions follow the view lifecycle, so they stop updating once the
            // view is destroyed, even while the fragment stays on the back stack.
            it.lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // 既存のメッセージをクリア
        binding.messageContainer.removeAllViews()
        // Each emission rebuilds the whole message list. A null recruitment, a null entry or null
        // comments leave the current message views untouched.
        detailSharedViewModel.vacancyRecruitment.observe(viewLifecycleOwner) {
            it?.let {
                it.entry?.entryComments?.let { list ->
                        // メッセージリストを更新
                        binding.messageContainer.removeAllViews()
                        list.forEach {
                            // Only shop comments use the shop layout; every other commenter type
                            // falls through to the user layout.
                            if (it.commenterType == VacancyRecruitmentCommentType.shop) {
                                val messageBinding =
                                    ShiftVacancyDetailMessageShopBinding.inflate(layoutInflater)
                                messageBinding.item = it
                                messageBinding.provider = shiftResourceProvider
                                binding.messageContainer
                                    .addView(messageBinding.root)
                                // Runs the outer layout's pending bindings now, not on the next
                                // frame.
                                binding.executePendingBindings()
                            } else {
                                val messageBinding =
                                    ShiftVacancyDetailMessageUserBinding.inflate(layoutInflater)
                                messageBinding.item = it
                                messageBinding.provider = shiftResourceProvider
                                binding.messageContainer
                                    .addView(messageBinding.root)
                                binding.executePendingBindings()
                            }
                        }
                    }
            }
        }

        // This observer and the three after it only show a short toast; send and entry outcomes
        // trigger no navigation or other view change.
        detailSharedViewModel.sendMessageFailed.observeEvent(viewLifecycleOwner) {
            Toast.makeText(
                requireContext(),
                R.string.shift_vacancy_detail_messsage_send_failed,
                Toast.LENGTH_SHORT
            ).show()
        }

        detailSharedViewModel.sendMessageSuccess.observeEvent(viewLifecycleOwner) {
            Toast.makeText(
                requireContext(),
                R.string.shift_vacancy_detail_messsage_send_success,
                Toast.LENGTH_SHORT
            ).show()
        }

        detailSharedViewModel.entryFailed.observeEvent(viewLifecycleOwner) {
            Toast.makeText(
                requireContext(),
                R.string.shift_vacancy_detail_entry_failed,
                Toast.LENGTH_SHORT
            ).show()
        }

        detailSharedViewModel.entrySuccess.observeEvent(viewLifecycleOwner) {
            Toast.makeText(
                requireContext(),
                R.string.shift_vacancy_detail_entry_success,
                Toast.LENGTH_SHORT
            ).show()
        }

        // The event carries a Boolean: true shows the toast and leaves the screen, and false is
        // ignored.
        detailSharedViewModel.isNotFound.observeEvent(viewLifecycleOwner) {
            if (it) {
                Toast.makeText(
                    requireContext(),
                    R.string.shift_vacancy_detail_entry_not_found,
                    Toast.LENGTH_SHORT
                ).show()
                // Pops this fragment off the navigation back stack, which returns to the previous
                // destination.
                findNavController().popBackStack()
            }
        }
    }
}
