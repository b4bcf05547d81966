/*
 * Builds the coupon list screen: a toolbar, a company label and a ViewPager2 with tabs, all driven
 * by the shared view model. Each Loaded coupon state rebuilds the pager. Own-company coupons get
 * an "all" tab, a favorites tab and one tab per category; group-company coupons get a single tab.
 * Child fragments report coupon taps through fragment result keys, and each tap opens the detail
 * activity through updateFavoriteLauncher. The favorite result coming back, like view-model
 * favorite events, is pushed to every CouponTabFragment child. Settings dialogs and the review
 * prompt are triggered by view model events and LiveData observed for the lifetime of the view.
 */
package jp.cytaro.firenze.coupon.feature.list

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.play.core.review.ReviewManagerFactory
import jp.cytaro.firenze.R
import jp.cytaro.firenze.coupon.feature.detail.CouponDetailActivity
import jp.cytaro.firenze.coupon.feature.list.group.GroupCouponFragment
import jp.cytaro.firenze.coupon.feature.list.main.CouponMainFragment
import jp.cytaro.firenze.coupon.feature.list.main.category.CouponCategoryFragment
import jp.cytaro.firenze.coupon.feature.list.main.favorite.CouponFavoriteFragment
import jp.cytaro.firenze.coupon.feature.list.main.favorite.CouponFavoriteState
import jp.cytaro.firenze.coupon.feature.list.main.setting.CouponSettingDialogFragment
import jp.cytaro.firenze.coupon.feature.list.main.setting.GroupCouponSettingDialogFragment
import jp.cytaro.firenze.coupon.model.GroupCouponSettings
import jp.cytaro.firenze.databinding.CouponFragmentBinding
import jp.cytaro.firenze.home.feature.LoadingState
import jp.cytaro.firenze.openapi.coupon.models.CouponCategoryResponse
import jp.cytaro.firenze.ui.OKDialogFragment
import jp.cytaro.firenze.util.observeEvent
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber

class CouponFragment : Fragment() {

    /**
     * Koin's sharedViewModel scopes the instance to the host activity, so other fragments in that
     * activity see the same state and events.
     */
    private val viewModel: CouponViewModel by sharedViewModel()

    /**
     * Non-null only between onCreateView and onDestroyView. Code that can run after the view is
     * gone uses _binding?. so it skips work instead of throwing.
     */
    private var _binding: CouponFragmentBinding? = null
    /**
     * Throws if read outside the view lifetime. Use it only where the view is known to exist, as
     * in the Loaded branches that run from the view-lifecycle collector.
     */
    private val binding: CouponFragmentBinding
        get() = _binding!!

    /**
     * Stays null until the first Loaded state builds a pager. It is a fragment field that
     * onDestroyView does not clear, so setViewModel skips refetching categories when only the view
     * is recreated.
     */
    internal var pagerAdapter: FragmentStateAdapter? = null
    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the fragment is created. Only RESULT_OK results with a data intent update favorites.
     */
    private val updateFavoriteLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // getIntExtra falls back to 0 and getBooleanExtra to false, so these values are
                // null only when result.data itself is null.
                val couponId = result.data?.getIntExtra("result_coupon_id", 0)
                val isFavorite = result.data?.getBooleanExtra("result_favorite", false)
                // Returns without notifying children if the detail activity sent back no data
                // intent.
                isFavorite ?: return@registerForActivityResult
                couponId ?: return@registerForActivityResult
                // Broadcasts to every child; pager pages and dialogs that are not
                // CouponTabFragment are skipped by the safe cast.
                childFragmentManager.fragments.forEach {
                    // The treeCount check avoids building the log string when no Timber tree is
                    // planted.
                    if (Timber.treeCount() > 0) Timber.d("updateFavorite() fragments: ${childFragmentManager.fragments}")
                    (it as? CouponTabFragment)?.updateFavorite(
                        CouponFavoriteState(couponId, isFavorite),
                    )
                }
            }
        }

    /**
     * Kept as a single instance so the rebuild code can unregister it before registering it again.
     * Otherwise each rebuild would add one more callback and send duplicate tab events.
     */
    private val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // runCatching discards any exception from the lookup, for example a position past the
            // end of categoryList, so no event is sent in that case.
            runCatching {
                // Reads viewModel.categories, not the list the adapter was built from. If it is
                // still null, the inline return leaves onPageSelected without sending anything.
                val categoryList = viewModel.categories.value ?: return
                // Positions 0 and 1 are the fixed tabs and send a null id. Category tabs are
                // offset by two, so position 3 maps to categoryList[1] and sends that category's
                // id.
                val categoryState = when (position) {
                    0 -> {
                        Pair(getString(R.string.coupon_tab_genre_name_all), null)
                    }
                    1 -> {
                        Pair(getString(R.string.coupon_tab_genre_name_favorite), null)
                    }
                    else -> {
                        categoryList[position - 2].let {
                            // A category with a null name is reported with an empty name.
                            Pair(it.name ?: "", it.id)
                        }
                    }
                }
                viewModel.sendTabChangedEvent(
                    categoryState.first,
                    categoryState.second,
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sent once per fragment creation, not per view recreation. The result listeners below use
        // the fragment itself as lifecycle owner, so they survive view recreation. All of them
        // except the shop listener listen on childFragmentManager; the shop listener uses the
        // extension that listens on parentFragmentManager.
        viewModel.sendScreenViewEvent()

        // クーポン絞り込み設定のダイアログで設定が完了した際の動作を設定
        childFragmentManager.setFragmentResultListener(
            "key_coupon_setting_request",
            this,
        ) { _, _ ->
            Toast.makeText(
                context,
                R.string.coupon_setting_save_done,
                Toast.LENGTH_SHORT,
            ).show()
        }

        // クーポン一覧/詳細画面遷移
        childFragmentManager.setFragmentResultListener(
            "key_coupon_main_request",
            this,
        ) { _, data ->
            transitionCouponDetailActivity(data.getInt("key_coupon_main_bundle"))
        }

        // クーポンカテゴリ一覧/詳細画面遷移
        childFragmentManager.setFragmentResultListener(
            "key_coupon_category_request",
            this,
        ) { _, data ->
            transitionCouponDetailActivity(data.getInt("key_coupon_category_bundle"))
        }

        // お気に入りクーポン一覧/詳細画面遷移
        childFragmentManager.setFragmentResultListener(
            "key_coupon_favorite_request",
            this,
        ) { _, data ->
            transitionCouponDetailActivity(data.getInt("key_coupon_favorite_bundle"))
        }

        // 店舗変更後にクーポン一覧を再取得
        setFragmentResultListener(
            "key_coupon_shop_request",
        ) { _, _ ->
            // 店舗変更後にクーポン一覧を更新
            childFragmentManager.fragments.forEach {
                (it as? CouponTabFragment)?.refresh()
            }
        }

        // グループクーポン一覧/詳細画面遷移
        childFragmentManager.setFragmentResultListener(
            "key_coupon_group_request",
            this,
        ) { _, data ->
            transitionCouponDetailActivity(data.getInt("key_coupon_group_bundle"), isGroupCoupon = true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Builds the binding first, then configures the toolbar and installs it as the activity's
        // support action bar.
        setHasOptionsMenu(true)
        val view = CouponFragmentBinding.inflate(inflater, container, false)

        // ツールバーのアイコンを変更する
        view.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        // ツールバーのナビゲーションボタン(戻るボタン)をクリックした時のリスナーを設定
        view.toolbar.setNavigationOnClickListener {
            // The back arrow finishes the whole host activity rather than popping a navigation
            // destination.
            requireActivity().finish()
        }
        (activity as? AppCompatActivity)?.setSupportActionBar(view.toolbar)
        // The binding is published only after the toolbar is fully configured.
        _binding = view
        return view.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: setViewModel may request categories, so observers and the menu are
        // attached before the view model starts loading.
        setMenu()
        setViewModel()
        viewModel.updateGroupCouponCompanyList()

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs for the whole view lifetime, so the pager is rebuilt only when a
            // new state is emitted, not each time the screen returns to the foreground.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Error and Loading states fall through to Unit, so the last built pager stays on
                // screen. collectLatest cancels the handling of an older state when a newer one
                // arrives.
                viewModel.couponState.collectLatest {
                    when (it) {
                        is LoadingState.Error -> Unit
                        is LoadingState.Loading -> Unit
                        is LoadingState.Loaded -> {
                            // Both branches set up the company label the same way; they differ
                            // only in the adapter and the tab titles.
                            when (it.values) {
                                is CouponState.OwnCompanyCoupon -> {
                                    _binding?.couponGroup?.text = it.values.currentCouponCompany.name
                                    // For a company that is not a group coupon company, the
                                    // drop-down icon and the click handler are removed. Otherwise
                                    // the label gets the arrow and opens the company picker.
                                    if (it.values.couponCompanyList.isNotGroupCouponCompany) {
                                        _binding?.couponGroup?.setCompoundDrawablesWithIntrinsicBounds(
                                            0,
                                            0,
                                            0,
                                            0,
                                        )
                                        _binding?.couponGroup?.setOnClickListener(null)
                                    } else {
                                        _binding?.couponGroup?.setCompoundDrawablesWithIntrinsicBounds(
                                            0,
                                            0,
                                            R.drawable.ic_drop_down,
                                            0,
                                        )
                                        _binding?.couponGroup?.setOnClickListener {
                                            val navController = findNavController()
                                            // The destination check stops a second tap from
                                            // calling navigate after the picker is already shown.
                                            // There the action would not resolve, and navigate
                                            // would throw.
                                            if (navController.currentDestination?.id == R.id.couponFragment) {
                                                navController.navigate(CouponFragmentDirections.actionCouponFragmentToCouponGroupCompany())
                                            }
                                        }
                                    }

                                    // A new adapter is built for every Loaded state, so all pages
                                    // are recreated with the new category list.
                                    pagerAdapter = CouponPagerAdapter(
                                        this@CouponFragment,
                                        it.values.categoryList,
                                    )
                                    binding.viewPager.adapter = pagerAdapter
                                    // Removing the callback before adding it keeps exactly one
                                    // registration after repeated rebuilds.
                                    binding.viewPager.unregisterOnPageChangeCallback(
                                        onPageChangeCallback,
                                    )
                                    binding.viewPager.registerOnPageChangeCallback(onPageChangeCallback)
                                    // A new mediator is attached for each new adapter so the tabs
                                    // match its page count. The titles follow the same position
                                    // mapping as onPageSelected, but use this state's category
                                    // list.
                                    TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                                        tab.text = when (position) {
                                            0 ->
                                                getString(
                                                    R.string.coupon_tab_genre_name_all,
                                                )
                                            1 ->
                                                getString(
                                                    R.string.coupon_tab_genre_name_favorite,
                                                )
                                            else -> {
                                                // Category tabs are offset by two; for example,
                                                // position 2 shows the first category's name.
                                                it.values.categoryList[position - 2].name
                                            }
                                        }
                                    }.attach()
                                    binding.viewPager.invalidate()
                                }
                                is CouponState.GroupCompanyCoupon -> {
                                    _binding?.couponGroup?.text = it.values.currentCouponCompany.name
                                    if (it.values.couponCompanyList.isNotGroupCouponCompany) {
                                        _binding?.couponGroup?.setCompoundDrawablesWithIntrinsicBounds(
                                            0,
                                            0,
                                            0,
                                            0,
                                        )
                                        _binding?.couponGroup?.setOnClickListener(null)
                                    } else {
                                        _binding?.couponGroup?.setCompoundDrawablesWithIntrinsicBounds(
                                            0,
                                            0,
                                            R.drawable.ic_drop_down,
                                            0,
                                        )
                                        _binding?.couponGroup?.setOnClickListener {
                                            val navController = findNavController()
                                            if (navController.currentDestination?.id == R.id.couponFragment) {
                                                navController.navigate(CouponFragmentDirections.actionCouponFragmentToCouponGroupCompany())
                                            }
                                        }
                                    }

                                    // The group adapter has exactly one page, so the single tab is
                                    // always titled with the "all" string.
                                    pagerAdapter =
                                        GroupCouponPagerAdapter(
                                            this@CouponFragment,
                                        )
                                    binding.viewPager.adapter = pagerAdapter
                                    binding.viewPager.unregisterOnPageChangeCallback(
                                        onPageChangeCallback,
                                    )
                                    binding.viewPager.registerOnPageChangeCallback(onPageChangeCallback)
                                    TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                                        tab.text = getString(
                                            R.string.coupon_tab_genre_name_all,
                                        )
                                    }.attach()
                                    binding.viewPager.invalidate()
                                }
                            }
                        }
                        else -> Unit
                    }
                }
            }
        }
    }

    /**
     * The provider is bound to the view lifecycle and to RESUMED. The menu is shown only while the
     * fragment is resumed and is removed when the view is destroyed, so recreating the view does
     * not stack providers.
     */
    private fun setMenu() {
        requireActivity().addMenuProvider(
            object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    menuInflater.inflate(R.menu.menu_coupon, menu)
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    return when (menuItem.itemId) {
                        // The settings item only tells the view model. Dialogs are opened from the
                        // viewEvent handling in setViewModel, not from here.
                        R.id.menu_coupon_setting -> {
                            viewModel.onTappedCouponSetting()
                            true
                        }
                        else -> false
                    }
                }
            },
            viewLifecycleOwner,
            Lifecycle.State.RESUMED,
        )
    }

    private fun setViewModel() {
        // Every failure emitted by the view model is shown as a short toast with its message.
        viewModel.onFailure.observe(viewLifecycleOwner) { error ->
            Toast.makeText(context, error.message, Toast.LENGTH_SHORT).show()
        }

        // LiveData re-delivers its last value to a new observer, which is why the value is set
        // back to false below right after a prompt starts.
        viewModel.isReviewTarget.observe(viewLifecycleOwner) {
            if (it) {
                // The review flow needs an Activity; if the fragment is detached, nothing is
                // requested.
                val context = this.activity ?: return@observe
                val manager = ReviewManagerFactory.create(context)
                val request = manager.requestReviewFlow()
                request.addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        // We got the ReviewInfo object
                        val reviewInfo = task.result
                        // putReviewed runs when the flow completes, whatever the user did.
                        val flow = manager.launchReviewFlow(context, reviewInfo)
                        flow.addOnCompleteListener {
                            // The flow has finished. The API does not indicate whether the user
                            // reviewed or not, or even whether the review dialog was shown. Thus, no
                            // matter the result, we continue our app flow.
                            viewModel.putReviewed()
                        }
                    } else {
                        // There was some problem, log or handle the error code.
                        if (Timber.treeCount() > 0) Timber.d(task.exception.toString())
                    }
                }
                // Reset synchronously, before the asynchronous review request finishes. A
                // recreated view therefore observes false and does not start a second prompt.
                viewModel.isReviewTarget.value = false
            }
        }

        // Favorite changes from the view model are broadcast to the child tabs, the same way as
        // results from the detail activity.
        viewModel.couponFavorite.observeEvent(viewLifecycleOwner) {
            childFragmentManager.fragments.forEach { fragment ->
                if (Timber.treeCount() > 0) Timber.d("updateFavorite() fragments: ${childFragmentManager.fragments}")
                (fragment as? CouponTabFragment)?.updateFavorite(it)
            }
        }

        // launchWhenResumed suspends collection while the fragment is not resumed, so settings and
        // error dialogs are shown only on a resumed screen.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.viewEvent.collectLatest { event ->
                when (event) {
                    is CouponViewModel.ViewEvent.ShowCouponSetting -> {
                        showCouponSetting(event.isApproveNotify)
                    }
                    is CouponViewModel.ViewEvent.ShowCouponNotificationErrorDialog -> {
                        showCouponNotificationErrorDialog()
                    }
                    is CouponViewModel.ViewEvent.ShowGroupCouponSetting -> {
                        showGroupCouponSetting(
                            event.targetCompanyId,
                            event.groupCouponSettings,
                        )
                    }
                }
            }
        }
        // Called after isReviewTarget is observed, so its result reaches the observer above.
        viewModel.postIsReviewTarget()

        // MEMO：pagerAdapter 未生成の場合のみ、クーポンカテゴリリストを取得
        if (pagerAdapter == null) viewModel.getCouponCategories()
    }

    /**
     * The detail activity is started through updateFavoriteLauncher so its favorite result comes
     * back here. Only the group result listener passes isGroupCoupon as true.
     */
    private fun transitionCouponDetailActivity(couponId: Int, isGroupCoupon: Boolean = false) {
        Intent(
            context,
            CouponDetailActivity::class.java,
        ).run {
            putExtra("key_coupon_id", couponId)
            putExtra("key_is_group_coupon", isGroupCoupon)
            updateFavoriteLauncher.launch(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the destroyed view hierarchy is not held. The support action bar
        // is then shown again for the host activity.
        _binding = null
        (activity as? AppCompatActivity)?.supportActionBar?.show()
    }

    /**
     * The dialog is added to childFragmentManager, the same manager on which onCreate registered
     * the key_coupon_setting_request listener.
     */
    internal fun showCouponSetting(
        isApproveNotify: Boolean,
    ) {
        // クーポン設定ダイアログ表示
        val couponSettingDialogFragment = CouponSettingDialogFragment()
        val bundle = Bundle()
        bundle.putBoolean("key_coupon_setting_notify", isApproveNotify)
        couponSettingDialogFragment.arguments = bundle
        couponSettingDialogFragment.show(childFragmentManager, "CouponSettingDialogFragment")
    }

    /**
     * Uses the same fragment tag as showCouponSetting, and passes the settings as a Parcelable
     * together with the target company id.
     */
    internal fun showGroupCouponSetting(
        targetCompanyId: String,
        couponSettings: GroupCouponSettings,
    ) {
        // クーポン設定ダイアログ表示
        val couponSettingDialogFragment = GroupCouponSettingDialogFragment()
        val bundle = Bundle()
        bundle.putParcelable("key_coupon_setting_", couponSettings)
        bundle.putString("key_coupon_setting_target_company", targetCompanyId)
        couponSettingDialogFragment.arguments = bundle
        couponSettingDialogFragment.show(childFragmentManager, "CouponSettingDialogFragment")
    }

    /**
     * Shows an OK dialog with an empty title and the notification alert message.
     */
    internal fun showCouponNotificationErrorDialog() {
        OKDialogFragment.show(
            this,
            "",
            getString(R.string.coupon_setting_notification_alert_message),
        )
    }

    /**
     * Pages 0 and 1 are the fixed main and favorite pages, followed by one page per category.
     */
    internal class CouponPagerAdapter(
        fragment: Fragment,
        private val categories: List<CouponCategoryResponse.CouponCategoryData.CouponCategory>,
    ) : FragmentStateAdapter(fragment) {
        /**
         * Two fixed pages plus one per category; for example, three categories give five pages.
         */
        override fun getItemCount() = categories.size + 2

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> CouponMainFragment()
                1 -> CouponFavoriteFragment()
                else -> CouponCategoryFragment().apply {
                    arguments = bundleOf(
                        "key_coupon_category_id" to
                            categories[position - 2].id,
                    )
                }
            }
        }
    }

    /**
     * Group-company coupons always use one page holding a new GroupCouponFragment.
     */
    internal class GroupCouponPagerAdapter(
        fragment: Fragment,
    ) : FragmentStateAdapter(fragment) {
        override fun getItemCount() = 1

        override fun createFragment(position: Int): Fragment {
            return GroupCouponFragment()
        }
    }
}
