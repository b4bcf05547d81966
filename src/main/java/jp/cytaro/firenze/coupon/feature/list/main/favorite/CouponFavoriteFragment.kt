/*
 * Shows the favorite-coupon tab as a two-column grid, filled from its own view model in pages that
 * are appended to the adapter. Item taps publish a fragment result carrying the coupon id.
 * Favorite taps go to the shared parent view model, which later calls updateFavorite with a
 * CouponFavoriteState. A refresh fetch runs when the adapter is empty, and each later full reload
 * clears the adapter first.
 */
package jp.cytaro.firenze.coupon.feature.list.main.favorite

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
import jp.cytaro.firenze.databinding.CouponFavoriteFragmantBinding
import jp.cytaro.firenze.ui.widget.OnRecyclerPaginationListener
import jp.cytaro.firenze.util.observeEvent
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class CouponFavoriteFragment : CouponTabFragment() {
    private val viewModel: CouponFavoriteViewModel by viewModel()
    /**
     * Shared with the host activity's scope, so favorite posts from every tab go through one
     * instance.
     */
    private val parentViewModel: CouponViewModel by sharedViewModel()

    private var _binding: CouponFavoriteFragmantBinding? = null
    private val binding get() = _binding!!

    /**
     * Held as a field, so its items outlive view recreation between onCreateView and
     * onDestroyView.
     */
    private val couponAdapter =
        CouponAdapter(
            true,
            itemClick = {
                setFragmentResult(
                    KEY_COUPON_FAVORITE_REQUEST,
                    bundleOf(KEY_COUPON_FAVORITE_BUNDLE to it.id),
                )
            },
            favoriteClick = {
                parentViewModel.postCouponFavorite(couponId = it, isFromFavoriteTab = true)
            },
        )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = CouponFavoriteFragmantBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupView()
        setupViewModel()

        // After view recreation the adapter may still hold items; since fetched pages are
        // appended, fetching again would duplicate them.
        if (couponAdapter.itemCount == 0) {
            viewModel.fetch(isRefresh = true)
        }
    }

    private fun setupView() {
        binding.couponSummaryRecyclerview.layoutManager = GridLayoutManager(context, 2)
        binding.couponSummaryRecyclerview.adapter = couponAdapter
        binding.swipeRefresh.setOnRefreshListener {
            // Cleared first because fetched coupons are added with addAll rather than replacing
            // the list.
            couponAdapter.clear()

            viewModel.fetch(isRefresh = true)
        }
        binding.couponSummaryRecyclerview.setOnScrollListener(
            OnRecyclerPaginationListener {
                // なにもする必要なし
                if (couponAdapter.itemCount == 0) return@OnRecyclerPaginationListener

                viewModel.fetch(isRefresh = false)
            },
        )
    }

    private fun setupViewModel() {
        viewModel.isVisibleRefreshing.observe(viewLifecycleOwner) { isVisible ->
            binding.swipeRefresh.isRefreshing = isVisible
        }

        viewModel.onFailure.observe(viewLifecycleOwner) { error ->
            Toast.makeText(context, error.message, Toast.LENGTH_SHORT).show()
        }

        viewModel.coupons.observeEvent(viewLifecycleOwner) { newCoupons ->
            couponAdapter.addAll(newCoupons)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Detaches the adapter, which lives longer than the view, from the destroyed RecyclerView.
        binding.couponSummaryRecyclerview.adapter = null
        _binding = null
    }

    override fun updateFavorite(state: CouponFavoriteState) {
        // A toggle made in this tab only changes the matching item in place.
        if (state.isFromFavoriteTab) {
            couponAdapter.updateFavorite(state)
            return
        }

        // When this check returns true, the whole list is reloaded instead of patched; otherwise
        // the item is updated or removed.
        if (couponAdapter.isAddedFavoriteIfNeedToFetch(state)) {
            couponAdapter.clear()
            viewModel.fetch(isRefresh = true)
            return
        }

        couponAdapter.updateFavoriteIfNeededRemoveItem(state)
    }

    override fun refresh() {
        Timber.d("refresh()")

        couponAdapter.clear()
        viewModel.fetch(isRefresh = true)
    }

    companion object {
        const val KEY_COUPON_FAVORITE_REQUEST = "key_coupon_favorite_request"
        const val KEY_COUPON_FAVORITE_BUNDLE = "key_coupon_favorite_bundle"
    }
}
