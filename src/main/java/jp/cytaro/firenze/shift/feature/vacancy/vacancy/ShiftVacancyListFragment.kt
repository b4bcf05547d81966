/*
 * Shows the vacancy recruitment list in a RecyclerView and keeps it in step with other screens.
 * The list view model supplies the rows, and each new list value is handed to the adapter. Shop
 * filter changes from the shared filter view model are forwarded to the list view model. Detail
 * requests open the detail screen through the base screen view model. When the detail screen
 * reports a status change, the list is reloaded. The back key is mapped to a BackAction and
 * carried out by transition.
 */
package jp.cytaro.firenze.shift.feature.vacancy.vacancy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import jp.cytaro.firenze.R
import jp.cytaro.firenze.databinding.ShiftVacancyListFragmentBinding
import jp.cytaro.firenze.shift.feature.shiftlist.common.BaseShiftFragment
import jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider
import jp.cytaro.firenze.shift.feature.vacancy.filter.ShopFilterSharedViewModel
import jp.cytaro.firenze.util.BackAction
import jp.cytaro.firenze.util.observeEvent
import jp.cytaro.firenze.util.transition
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ShiftVacancyListFragment : BaseShiftFragment() {

    private val shiftResourceProvider: ShiftResourceProvider by inject()
    private val vacancyListViewModel: ShiftVacancyListViewModel by viewModel()
    /**
     * Koin's sharedViewModel gets this from the activity scope, so the filter screen publishes
     * into the same instance.
     */
    private val filterViewModel: ShopFilterSharedViewModel by sharedViewModel()
    /**
     * Activity-scoped, so a status change posted by the detail screen reaches this list after it
     * returns.
     */
    private val detailSharedViewModel: ShiftVacancyDetailSharedViewModel by sharedViewModel()

    /**
     * Set in onCreateView. Observers attached in onActivityCreated call it, which is safe only
     * because that callback runs after the view is created.
     */
    private lateinit var listAdapter: ShiftVacancyListAdapter

    private var callback: OnBackPressedCallback? = null

    //region onCreate
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // コールバック登録
        requireActivity().onBackPressedDispatcher.addCallback(
            this
        ) {
            findNavController()
            // The callback is tied to this fragment's lifecycle, so it handles back only while the
            // fragment is active. The action comes from onBackButtonOrBackKeyPressed, which is
            // BA_FINISH here.
            onBackButtonOrBackKeyPressed().transition(
                findNavController(),
                requireActivity()
            )
        }.also { callback = it }
    }

    //endregion

    //region onCreateView
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {

        // タイトル設定
        shiftTypeSelectViewModel
            .updateBaseTitle(
                resources.getString(R.string.title_shift_list),
                null)

        // layout取得(DataBinding)
        val binding = ShiftVacancyListFragmentBinding.inflate(inflater, container, false)
        // shiftTypeSelectViewModel belongs to BaseShiftFragment and drives the shared screen title
        // and header bindings.
        binding.screenViewModel = shiftTypeSelectViewModel
        binding.viewModel = vacancyListViewModel
        // Without a lifecycle owner, LiveData expressions in the layout would not refresh.
        binding.lifecycleOwner = viewLifecycleOwner

        // リスト表示
        with(binding.list) {
            this.layoutManager = LinearLayoutManager(this.context)
            this.addItemDecoration(
                DividerItemDecoration(this.context, DividerItemDecoration.VERTICAL))
            listAdapter =
                ShiftVacancyListAdapter(
                    vacancyListViewModel,
                    shiftResourceProvider,
                    viewLifecycleOwner)
            this.adapter = listAdapter
            // Shows the current value at once, before the observer exists. A null value is treated
            // by ListAdapter as an empty list.
            listAdapter.submitList(vacancyListViewModel.vacancyRecruitmentList.value)
        }

        return binding.root
    }
    //endregion

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // 各フィルター指定 SharedViewModel からの呼び出しを監視
        filterViewModel.applyChangedList.observeEvent(viewLifecycleOwner) {
            // Each filter event is applied once to the list view model, which then emits a new
            // list through the observer below.
            vacancyListViewModel.applyShopFilter(it)
        }

        // シフト募集リストの更新をリストに反映
        vacancyListViewModel.vacancyRecruitmentList.observe(viewLifecycleOwner) {
            listAdapter.submitList(it)
        }

        // 詳細表示の要求を受けて詳細画面を開く
        vacancyListViewModel.detailRequest.observeEvent(viewLifecycleOwner) {
            // The request payload is passed unchanged to the screen view model, which opens the
            // detail screen.
            shiftTypeSelectViewModel.opsnShiftVacancyDetail(it)
        }

        // 状態変更の戻りを受ける
        detailSharedViewModel.statusChanged.observeEvent(viewLifecycleOwner) {
            // Reloads the list so rows changed on the detail screen show their new state.
            vacancyListViewModel.refreshVacancyRecruitmentList()
        }
    }

    companion object {

        private const val ARG_SHOP_ID = "ARG_SHOP_ID"
        private const val ARG_USER_FULL_NAME = "ARG_USER_FULL_NAME"

        /**
         * Packs both values into the arguments Bundle so they survive fragment recreation.
         */
        fun newInstance(shopId: String, userFullName: String) =
            ShiftVacancyListFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_SHOP_ID, shopId)
                    putString(ARG_USER_FULL_NAME, userFullName)
                }
            }
    }

    //region override fun
    override fun onBackButtonOrBackKeyPressed() = BackAction.BA_FINISH
    //endregion
}
