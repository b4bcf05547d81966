/*
 * Shows one category's coupons in a two-column grid that loads more as the user scrolls, using the
 * category id from the fragment arguments. Tapping an item passes its coupon id to the parent as a
 * fragment result, and tapping a favorite goes to the shared parent view model. The category view
 * model drives the refresh spinner and the error toasts, and each coupon list it publishes is
 * appended to the adapter. Swipe-to-refresh and the parent's refresh() both clear the adapter
 * before fetching again with the refresh flag set.
 */
package jp.cytaro.firenze.coupon.feature.list.main.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.GridLayoutManager
import jp.cytaro.firenze.coupon.feature.list.CouponAdapter
import jp.cytaro.firenze.coupon.feature.list.CouponTabFragment
import jp.cytaro.firenze.coupon.feature.list.CouponViewModel
import jp.cytaro.firenze.coupon.feature.list.main.favorite.CouponFavoriteState
import jp.cytaro.firenze.databinding.CouponCategoryFragmentBinding
import jp.cytaro.firenze.ui.widget.OnRecyclerPaginationListener
import jp.cytaro.firenze.util.observeEvent
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class CouponCategoryFragment : CouponTabFragment() {

    companion object {
        const val KEY_COUPON_CATEGORY_REQUEST = "key_coupon_category_request"
        const val KEY_COUPON_CATEGORY_BUNDLE = "key_coupon_category_bundle"
        /**
         * Read with getInt, so a missing key gives 0; only a missing arguments bundle is detected
         * in fetchCoupons.
         */
        const val KEY_COUPON_CATEGORY_ID = "key_coupon_category_id"
    }

    private var _binding: CouponCategoryFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = this._binding!!

    private val viewModel by viewModel<CouponCategoryViewModel>()
    private val parentViewModel by sharedViewModel<CouponViewModel>()
    /**
     * Held as a field rather than per view, so its items survive view recreation.
     */
    private val couponAdapter = CouponAdapter(isEnableFavorite = true, itemClick = { coupon ->
        setFragmentResult(KEY_COUPON_CATEGORY_REQUEST, bundleOf(KEY_COUPON_CATEGORY_BUNDLE to coupon.id))
    }, favoriteClick = {
        parentViewModel.postCouponFavorite(it)
    })

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = CouponCategoryFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupView()
        setupViewModel()

        // Because the adapter outlives the view, a recreated view keeps its coupons and skips the
        // initial fetch.
        if (couponAdapter.itemCount == 0) {
            fetchCoupons(true)
        }
    }

    private fun setupView() {
        binding.couponSummaryRecyclerview.layoutManager = GridLayoutManager(this.context, 2)
        binding.couponSummaryRecyclerview.adapter = couponAdapter
        binding.swipeRefresh.setOnRefreshListener {
            // The coupons observer only appends, so without this clear the refreshed list would be
            // added after the old items.
            couponAdapter.clear()
            fetchCoupons(true)
        }
        binding.couponSummaryRecyclerview.setOnScrollListener(OnRecyclerPaginationListener {
            // Skipping while empty keeps load-more from firing before the initial refresh has
            // delivered any items.
            if (couponAdapter.itemCount != 0) {
                fetchCoupons(false)
            }
        })
    }

    private fun setupViewModel() {
        viewModel.isVisibleRefreshing.observe(viewLifecycleOwner) { isVisible ->
            binding.swipeRefresh.isRefreshing = isVisible
        }
        viewModel.onFailure.observe(viewLifecycleOwner) {
            Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show()
        }
        viewModel.coupons.observeEvent(viewLifecycleOwner) {
            couponAdapter.addAll(it)
        }
    }

    private fun fetchCoupons(isRefresh: Boolean) {
        // With no arguments, nothing is fetched and only a debug line is logged.
        arguments?.let { bundle ->
            val categoryId = bundle.getInt(KEY_COUPON_CATEGORY_ID)
            if (Timber.treeCount() > 0) Timber.d("categoryId: $categoryId")
            viewModel.fetch(isRefresh, categoryId)
        } ?: run {
            if (Timber.treeCount() > 0) Timber.d("categoryId is null")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Detaches the fragment-lived adapter from the RecyclerView of the view being destroyed.
        binding.couponSummaryRecyclerview.adapter = null
        _binding = null
    }

    override fun updateFavorite(state: CouponFavoriteState) {
        couponAdapter.updateFavorite(state)
    }

    override fun refresh() {
        if (Timber.treeCount() > 0) Timber.d("refresh()")
        // Same clear-then-fetch sequence as swipe-to-refresh, triggered by the parent tab
        // container.
        couponAdapter.clear()
        fetchCoupons(true)
    }
}
