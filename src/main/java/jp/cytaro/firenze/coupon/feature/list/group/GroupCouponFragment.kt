/*
 * Shows a two-column grid of group coupons, a row of shop icons and a banner list for the company
 * held in the shared CouponViewModel's couponState, and loads coupon pages through
 * GroupCouponViewModel. Each fetch path (first display, swipe refresh, pagination, refresh())
 * reads couponState when it runs, and fetches only when the state is Loaded, using
 * currentCouponCompany.id. Results come back through the observers registered in setupViewModel:
 * coupon lists are appended to couponAdapter, shop lists replace the icon adapter, and banner
 * lists fill the banner view. Coupon and banner taps publish the coupon id as a fragment result
 * under KEY_GROUP_COUPON_REQUEST, while shop and search taps navigate.
 */
package jp.cytaro.firenze.coupon.feature.list.group

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.cytaro.firenze.coupon.feature.list.CouponAdapter
import jp.cytaro.firenze.coupon.feature.list.CouponFragmentDirections
import jp.cytaro.firenze.coupon.feature.list.CouponTabFragment
import jp.cytaro.firenze.coupon.feature.list.CouponViewModel
import jp.cytaro.firenze.coupon.feature.list.main.favorite.CouponFavoriteState
import jp.cytaro.firenze.coupon.feature.list.shop.ShopIconAdapter
import jp.cytaro.firenze.databinding.CouponMainFragmentBinding
import jp.cytaro.firenze.home.feature.LoadingState
import jp.cytaro.firenze.ui.widget.OnPaginationListener
import jp.cytaro.firenze.util.observeEvent
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class GroupCouponFragment: CouponTabFragment() {
    private var _binding: CouponMainFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    private val viewModel: GroupCouponViewModel by viewModel()
    private val parentViewModel by sharedViewModel<CouponViewModel>()
    /**
     * Created with the fragment, not the view, so its items outlive a destroyed view. The first
     * callback publishes the tapped coupon's id as a fragment result, and the second passes the
     * coupon to the shared view model's favorite post.
     */
    private val couponAdapter = CouponAdapter(
        false,
        {
            setFragmentResult(
                KEY_GROUP_COUPON_REQUEST,
                bundleOf(KEY_GROUP_COUPON_BUNDLE to it.id)
            )
        },
        { parentViewModel.postCouponFavorite(it) }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = CouponMainFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        setupViewModel()

        // Because the adapter outlives the view, a recreated view that still holds coupons skips
        // this initial fetch and shows the kept list.
        if (couponAdapter.itemCount == 0) {
            // The block waits until the view lifecycle reaches RESUMED, so couponState is read at
            // that moment rather than at view creation.
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                when (val couponState = parentViewModel.couponState.value) {
                    is LoadingState.Loaded -> {
                        couponState.values.currentCouponCompany.id
                        viewModel.fetch(
                            isRefresh = true,
                            targetCompanyId = couponState.values.currentCouponCompany.id
                        )
                    }
                    is LoadingState.Loading -> {
                        binding.swipeRefresh.isRefreshing = true
                    }
                    is LoadingState.Error -> {
                    }
                }
            }
        }
    }

    private fun setupView() {
        // Keeps horizontal drags in the shop icon row while it can still scroll, then detaches itself
        binding.shopIconRecyclerview.addOnItemTouchListener(object: RecyclerView.OnItemTouchListener {
            // Worked case: while the row can still scroll toward positive x, each ACTION_MOVE asks
            // the parent not to intercept, and returning false lets the row scroll itself. On the
            // first event after the row reaches its end, the parent may intercept again, the
            // listener is removed, and that one event is consumed by returning true.
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                val action = e.action
                return if (binding.shopIconRecyclerview.canScrollHorizontally(2)) {
                    if (action == MotionEvent.ACTION_MOVE) {
                        rv.parent.requestDisallowInterceptTouchEvent(true)
                    }
                    false
                } else {
                    if (action == MotionEvent.ACTION_MOVE) {
                        rv.parent.requestDisallowInterceptTouchEvent(false)
                    }
                    binding.shopIconRecyclerview.removeOnItemTouchListener(this)
                    true
                }
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        })

        binding.couponSummaryRecyclerview.layoutManager = GridLayoutManager(context, 2)
        binding.couponSummaryRecyclerview.adapter = couponAdapter
        binding.swipeRefresh.setOnRefreshListener {
            // The adapter is cleared only when a fetch runs. While couponState is not Loaded, the
            // list is kept and the spinner is stopped.
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                when (val couponState = parentViewModel.couponState.value) {
                    is LoadingState.Loaded -> {
                        // The coupons observer only appends, so the old items are removed first;
                        // otherwise the refreshed first page would be added after them.
                        couponAdapter.clear()
                        viewModel.fetch(
                            isRefresh = true,
                            targetCompanyId = couponState.values.currentCouponCompany.id
                        )
                    }
                    is LoadingState.Loading -> {
                        binding.swipeRefresh.isRefreshing = false
                    }
                    is LoadingState.Error -> {
                        binding.swipeRefresh.isRefreshing = false
                    }
                }
            }
        }

        binding.nestScroll.setOnScrollChangeListener(OnPaginationListener {
            // When the list is empty, no page has arrived yet, so scrolling requests nothing; the
            // initial or refresh fetch supplies the first page.
            val isEmpty = couponAdapter.itemCount == 0
            if (!isEmpty) {
                viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                    when (val couponState = parentViewModel.couponState.value) {
                        is LoadingState.Loaded -> {
                            // isRefresh = false asks the view model for further coupons, which the
                            // coupons observer appends to the existing list.
                            viewModel.fetch(
                                isRefresh = false,
                                targetCompanyId = couponState.values.currentCouponCompany.id
                            )
                        }
                        is LoadingState.Loading -> {
                        }
                        is LoadingState.Error -> {
                        }
                    }
                }
            }
        })

        // The search click listener reads couponState at each tap. While it is not Loaded, the
        // search text does nothing.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            // The listener is attached inside launchWhenResumed, so taps on the search text do
            // nothing until the view has first reached RESUMED.
            binding.shopSearchText.setOnClickListener { view ->
                when (val couponState = parentViewModel.couponState.value) {
                    is LoadingState.Loaded -> {
                        findNavController().navigate(
                            CouponFragmentDirections.actionCouponFragmentToCouponAllShopFragment(
                                companyId = couponState.values.currentCouponCompany.id
                            )
                        )
                    }
                    is LoadingState.Loading -> {
                    }
                    is LoadingState.Error -> {
                    }
                }
            }
        }

    }

    private fun setupViewModel() {
        // The view model drives the spinner from here, including turning off the spinner that the
        // initial check turns on while couponState is Loading.
        viewModel.isVisibleRefreshing.observe(viewLifecycleOwner) {
            binding.swipeRefresh.isRefreshing = it
        }
        viewModel.onFailure.observe(viewLifecycleOwner) {
            // Failures are shown only as a short toast with the throwable's message; the list is
            // left unchanged.
            Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show()
        }
        // Each non-null shop list replaces the icon adapter as a whole, while a null emission
        // keeps the current one. Tapping an icon opens that shop's screen with its id, name and
        // company.
        viewModel.couponShops.observe(viewLifecycleOwner) { shops ->
            shops?.let {
                binding.shopIconRecyclerview.adapter = ShopIconAdapter(shops) { shop ->
                    findNavController().navigate(
                        CouponFragmentDirections.actionCouponFragmentToCouponShopFragment(
                            shopID = shop.shopId,
                            shopName = shop.name,
                            companyId = shop.companyId,
                        )
                    )
                }
            }
        }
        // Each delivered list is appended to couponAdapter. Only refresh(), the swipe refresh and
        // the initial fetch decide whether earlier items stay, since the refresh paths clear the
        // adapter first.
        viewModel.coupons.observeEvent(viewLifecycleOwner) {
            couponAdapter.addAll(it)
        }
        viewModel.couponBanners.observe(viewLifecycleOwner) { coupons ->
            coupons?.let {
                // A null or empty banner list leaves the banners already set. Tapping a banner
                // publishes its id under the same request key used by coupon taps.
                if (it.isNotEmpty()) {
                    binding.couponBannerListView.setBannerList(it) { id ->
                        setFragmentResult(
                            KEY_GROUP_COUPON_REQUEST,
                            bundleOf(KEY_GROUP_COUPON_BUNDLE to id)
                        )
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter outlives the view, so detaching it here drops the RecyclerView's reference
        // to it before the binding is released.
        binding.couponSummaryRecyclerview.adapter = null
        _binding = null
    }

    override fun refresh() {
        Timber.d("refresh()")
        // This uses viewLifecycleOwner, which throws when the fragment has no view. Callers must
        // therefore invoke refresh() only while the view exists.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            when (val couponState = parentViewModel.couponState.value) {
                is LoadingState.Loaded -> {
                    // The adapter is cleared only when couponState is Loaded. In the other states
                    // the list and the spinner are left as they are.
                    couponAdapter.clear()
                    viewModel.fetch(isRefresh = true, targetCompanyId = couponState.values.currentCouponCompany.id)
                }
                is LoadingState.Loading -> {
                }
                is LoadingState.Error -> {
                }
            }
        }
    }

    /**
     * Intentionally empty: favorite changes reported by the tab host are not applied to this list.
     */
    override fun updateFavorite(state: CouponFavoriteState) {
    }

    companion object {
        /**
         * These keys are shared with whoever listens for the fragment result. The request key
         * identifies the result, and the bundle key holds the coupon id.
         */
        const val KEY_GROUP_COUPON_BUNDLE = "key_coupon_group_bundle"
        const val KEY_GROUP_COUPON_REQUEST = "key_coupon_group_request"
    }
}
