/*
 * Shows the notification history as a vertical list with dividers, and turns view-model events
 * into screen launches. onCreateView builds the list and stores its adapter in a field, which is
 * given the view model and the view lifecycle owner. onActivityCreated then attaches observers, so
 * it relies on onCreateView having run first. New lists go to the adapter, and web, coupon and
 * shift requests each start an activity. The refresh request is made only after the list and event
 * observers are attached.
 */
package jp.cytaro.firenze.notice.list

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import jp.cytaro.firenze.FromNotificationWebActivity
import jp.cytaro.firenze.ShiftActivity
import jp.cytaro.firenze.coupon.feature.detail.CouponDetailActivity
import jp.cytaro.firenze.databinding.NotificationHistoryListFragmentBinding
import jp.cytaro.firenze.shift.feature.help.detail.HelpRecruitmentDetailActivity
import jp.cytaro.firenze.shift.feature.shiftlist.ShiftType
import jp.cytaro.firenze.ui.BaseFragment
import jp.cytaro.firenze.util.observeEvent
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel

class NotificationHistoryListFragment : BaseFragment() {

    private val vm by viewModel<NotificationHistoryListViewModel>()

    /**
     * This is lateinit and is set in onCreateView, so reading it before then throws.
     */
    private lateinit var pushListAdapter: PushListAdapter

    companion object {
        fun newInstance() = NotificationHistoryListFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val binding = NotificationHistoryListFragmentBinding.inflate(inflater).apply {
            // Binding expressions follow LiveData only while this fragment's view exists.
            lifecycleOwner = viewLifecycleOwner
            viewModel = vm
            list.apply {
                layoutManager = LinearLayoutManager(context)
                val resourceProvider = NotificationHistoryResourceProvider()
                pushListAdapter = PushListAdapter(vm, viewLifecycleOwner, resourceProvider)
                adapter = pushListAdapter
                addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
            }
        }
        return binding.root
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Each emitted list is handed whole to the adapter through submitList.
        vm.pushList.observe(viewLifecycleOwner, Observer {
            pushListAdapter.submitList(it)
        })

        vm.webViewRequest.observeEvent(viewLifecycleOwner) {
            startActivity(FromNotificationWebActivity.newIntent(requireContext(), it))
        }

        vm.coupon.observeEvent(viewLifecycleOwner) { couponId ->
            startActivity(Intent(context, CouponDetailActivity::class.java).also {
                // These extras use plain string keys, so they must match the keys the coupon
                // detail screen reads.
                it.putExtra("key_coupon_id", couponId)
                it.putExtra("key_from_notification", true)
            })
        }

        vm.refreshPushList()

        // launchWhenResumed suspends collection while the view is below RESUMED. collectLatest
        // cancels handling that is still running when a newer effect arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            vm.viewEffect.collectLatest { event ->
                when (event) {
                    is NotificationHistoryListViewModel.ViewEffect.NavigateToHelpRecruitmentDetail -> {
                        requireContext().let { context ->
                            HelpRecruitmentDetailActivity.createIntent(
                                context,
                                event.helpRecruitmentId,
                                isNotification = true
                            ).also { intent ->
                                startActivity(intent)
                            }
                        }
                    }
                    is NotificationHistoryListViewModel.ViewEffect.NavigateToHelpRecruitmentList -> {
                        // The help-recruitment list and committed-shift cases build the same
                        // ShiftActivity intent from shop id and name flag; only the ShiftType
                        // differs.
                        requireContext().let { context ->
                            ShiftActivity.newIntent(
                                context,
                                event.fsShopId,
                                event.useFullName,
                                ShiftType.VACANCY
                            ).also { intent ->
                                startActivity(intent)
                            }
                        }
                    }
                    is NotificationHistoryListViewModel.ViewEffect.NavigateToCommittedShift -> {
                        requireContext().let { context ->
                            ShiftActivity.newIntent(
                                context,
                                event.fsShopId,
                                event.useFullName,
                                ShiftType.COMMITTED
                            ).also { intent ->
                                startActivity(intent)
                            }
                        }
                    }
                }
            }
        }
    }
}
