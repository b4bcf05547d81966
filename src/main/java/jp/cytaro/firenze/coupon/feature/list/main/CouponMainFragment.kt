/*
 * Shows the main coupon tab: a horizontal strip of shop icons, a banner list and a two-column grid
 * of coupons that loads more pages as the user scrolls. onViewCreated wires up the views first and
 * the observers second. It then fetches coupons only when the adapter is empty, and fetches
 * banners on every call. Taps on a grid coupon or a banner send the coupon id out through
 * setFragmentResult, while favorite taps go to the shared CouponViewModel. Pull-to-refresh and
 * refresh() both clear the adapter before fetch(true), because new coupons are only ever appended.
 */
package jp.cytaro.firenze.coupon.feature.list.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import jp.cytaro.firenze.coupon.feature.list.CouponAdapter
import jp.cytaro.firenze.coupon.feature.list.CouponFragmentDirections
import jp.cytaro.firenze.coupon.feature.list.CouponTabFragment
import jp.cytaro.firenze.coupon.feature.list.CouponViewModel
import jp.cytaro.firenze.coupon.feature.list.main.favorite.CouponFavoriteState
import jp.cytaro.firenze.coupon.feature.list.shop.ShopIconAdapter
import jp.cytaro.firenze.databinding.CouponMainFragmentBinding
import jp.cytaro.firenze.ui.widget.OnPaginationListener
import jp.cytaro.firenze.util.observeEvent
import timber.log.Timber

class CouponMainFragment : CouponTabFragment() {

    companion object {
        /**
         * Any fragment-result listener needs both keys: the request key to register and the bundle
         * key to read the tapped coupon id.
         */
        const val KEY_COUPON_MAIN_REQUEST = "key_coupon_main_request"
        const val KEY_COUPON_MAIN_BUNDLE = "key_coupon_main_bundle"
    }

    private var _binding: CouponMainFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, and throws NullPointerException outside
     * that window.
     */
    private val binding
        get() = _binding!!
    /**
     * Koin's sharedViewModel scopes this to the host activity, so favorites posted here reach the
     * same CouponViewModel instance the activity's other fragments get.
     */
    private val parentViewModel: CouponViewModel by sharedViewModel()
    private val viewModel: CouponMainViewModel by viewModel()

    /**
     * Being a field, the adapter outlives the view and keeps its items when the view is recreated.
     */
    private val couponAdapter: CouponAdapter = CouponAdapter(
        isEnableFavorite = true,
        itemClick = { coupon ->
            setFragmentResult(KEY_COUPON_MAIN_REQUEST, bundleOf(KEY_COUPON_MAIN_BUNDLE to coupon.id))
        },
        favoriteClick = { couponId ->
            parentViewModel.postCouponFavorite(couponId)
        }
    )

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = CouponMainFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        setupViewModel()

        // For example, on return from the back stack the adapter still holds its coupons, so no
        // refetch happens, but banners are reloaded.
        if (couponAdapter.itemCount == 0) {
            viewModel.fetch(true)
        }
        viewModel.fetchCouponBanners()
    }

    private fun setupView() {

        // RecyclerViewのタッチ移譲
        binding.shopIconRecyclerview.addOnItemTouchListener(object :
            RecyclerView.OnItemTouchListener {
            // While the strip can still scroll forward, a move event asks the ancestors not to
            // intercept, so the horizontal drag stays in the strip. Returning false lets the strip
            // handle the drag itself. Once the strip cannot scroll forward, the ancestors may
            // intercept again and this listener removes itself. Returning true sends the rest of
            // that gesture to the empty onTouchEvent.
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                val action = e.action
                return when {
                    binding.shopIconRecyclerview.canScrollHorizontally(View.FOCUS_FORWARD) -> {
                        if (action == MotionEvent.ACTION_MOVE) {
                            rv.parent.requestDisallowInterceptTouchEvent(true)
                        }
                        false
                    }
                    else -> {
                        if (action == MotionEvent.ACTION_MOVE) {
                            rv.parent.requestDisallowInterceptTouchEvent(false)
                        }
                        binding.shopIconRecyclerview.removeOnItemTouchListener(this)
                        true
                    }
                }
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        })
        // Two columns per row.
        binding.couponSummaryRecyclerview.layoutManager = GridLayoutManager(context, 2)
        binding.couponSummaryRecyclerview.adapter = couponAdapter

        // Clearing first matters, since observed coupons are appended with addAll.
        binding.swipeRefresh.setOnRefreshListener {
            couponAdapter.clear()
            viewModel.fetch(true)
        }
        binding.shopSearchText.setOnClickListener {
            // The empty string is passed as the navigation argument unchanged.
            findNavController().navigate(CouponFragmentDirections.actionCouponFragmentToCouponAllShopFragment(""))
        }
        binding.nestScroll.setOnScrollChangeListener(OnPaginationListener {
            // The guard skips pagination while the grid is empty, such as before the first page
            // arrives or right after a clear. This keeps it from competing with fetch(true).
            if (couponAdapter.itemCount != 0) viewModel.fetchCoupons(false)
        })
    }

    private fun setupViewModel() {
        viewModel.isVisibleRefreshing.observe(viewLifecycleOwner) {
            binding.swipeRefresh.isRefreshing = it
        }

        viewModel.onFailure.observe(viewLifecycleOwner) {
            Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show()
        }

        viewModel.couponShops.observe(viewLifecycleOwner) {
            // A null list is ignored, and each non-null list installs a new adapter.
            it?.let { shops ->
                binding.shopIconRecyclerview.adapter = ShopIconAdapter(shops) { shop ->
                    findNavController().navigate(
                        CouponFragmentDirections.actionCouponFragmentToCouponShopFragment(
                            shop.shopId,
                            shop.name,
                            ""
                        )
                    )
                }
            }
        }

        viewModel.coupons.observeEvent(viewLifecycleOwner) { coupons ->
            couponAdapter.addAll(coupons)
        }

        viewModel.couponBanners.observe(viewLifecycleOwner) {
            it?.let {
                // An empty or null list leaves the banners already shown in place.
                if (it.isNotEmpty()) {
                    binding.couponBannerListView.setBannerList(it) { couponId ->
                        setFragmentResult(
                            KEY_COUPON_MAIN_REQUEST,
                            bundleOf(KEY_COUPON_MAIN_BUNDLE to couponId)
                        )
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // RecyclerViewのリソース解放
        binding.couponSummaryRecyclerview.adapter = null
        _binding = null
    }

    override fun updateFavorite(state: CouponFavoriteState) {
        couponAdapter.updateFavorite(state)
    }

    override fun refresh() {
        // Same clear-then-fetch order as the swipe-refresh listener.
        Timber.d("refresh()")
        couponAdapter.clear()
        viewModel.fetch(true)
    }

}
