/*
 * Shows one shop's coupons in a two-column grid, with pull-to-refresh and pagination on scroll,
 * using a view model built from the navigation arguments. The view model's LiveData drives the
 * adapter: each coupon page is appended and each favorite change updates the matching card.
 * Tapping a coupon opens the detail screen for a result, and a returned favorite state goes
 * through the same update path. Every favorite update also sets an empty fragment result under
 * KEY_COUPON_SHOP_REQUEST. The binding exists only between onCreateView and onDestroyView.
 */
package jp.cytaro.firenze.coupon.feature.list.shop

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import jp.cytaro.firenze.R
import jp.cytaro.firenze.coupon.feature.detail.CouponDetailActivity
import jp.cytaro.firenze.coupon.feature.list.CouponAdapter
import jp.cytaro.firenze.coupon.feature.list.main.favorite.CouponFavoriteState
import jp.cytaro.firenze.databinding.CouponShopFragmentBinding
import jp.cytaro.firenze.ui.widget.OnRecyclerPaginationListener
import jp.cytaro.firenze.util.observeEvent
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CouponShopFragment : Fragment() {
    companion object {
        const val KEY_COUPON_SHOP_REQUEST = "key_coupon_shop_request"
    }

    private var _binding: CouponShopFragmentBinding? = null
    /**
     * Throws if read outside the view lifecycle, so it must not be used before onCreateView or
     * after onDestroyView.
     */
    private val binding get() = _binding!!

    private lateinit var couponAdapter: CouponAdapter
    private val viewModel: CouponShopViewModel by viewModel {
        // Both delegates are lazy, so args is read from the fragment arguments only when the view
        // model is first touched in onCreate.
        parametersOf(args.shopID, args.shopName, args.companyId)
    }
    private val args: CouponShopFragmentArgs by navArgs()

    private val updateDetailFavoriteLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == AppCompatActivity.RESULT_OK) {
                // A missing extra gives the defaults 0 and false; the values are null only when
                // the result carries no Intent.
                val couponId = result.data?.getIntExtra("result_coupon_id", 0)
                val isFavorite = result.data?.getBooleanExtra("result_favorite", false)
                if (couponId != null && isFavorite != null) {
                    updateFavorite(
                        CouponFavoriteState(
                            couponId,
                            isFavorite
                        )
                    )
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, so recreating the view does not log the screen again.
        viewModel.sendScreenViewEvent()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = CouponShopFragmentBinding.inflate(inflater, container, false)

        (activity as? AppCompatActivity)?.setSupportActionBar(binding.toolbar)

        binding.toolbar.title = args.shopName
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        binding.toolbar.setNavigationOnClickListener {
            // If the activity has no NavHostFragment with that id, the click does nothing.
            val navHostFragment = (activity as? AppCompatActivity)?.supportFragmentManager?.findFragmentById(R.id.coupon_nav_host_fragment)
                    as? NavHostFragment
                ?: return@setNavigationOnClickListener
            navHostFragment.navController.navigateUp()
        }

        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // A non-empty companyId marks group coupons; the adapter gets the negation and the detail
        // screen gets the flag itself.
        val isGroupCoupon = args.companyId.isNotEmpty()

        couponAdapter = CouponAdapter(!isGroupCoupon, {
            val intent = Intent(context, CouponDetailActivity::class.java)
            intent.putExtra("key_is_group_coupon", isGroupCoupon)
            intent.putExtra("key_coupon_id", it.id)
            updateDetailFavoriteLauncher.launch(intent)
        }, {
            viewModel.postCouponFavorite(it)
        })

        setupView()
        setupViewModel()

        // Loads the first page as a refresh only when the adapter has no items yet.
        if (couponAdapter.itemCount == 0) {
            fetchCoupons(true)
        }
    }

    private fun setupView() {
        binding.couponShopRecyclerView.layoutManager = GridLayoutManager(context, 2)
        binding.couponShopRecyclerView.adapter = couponAdapter

        binding.swipeRefresh.setOnRefreshListener {
            // Clears first, because fetched pages are always appended through addAll.
            couponAdapter.clear()
            fetchCoupons(true)
        }

        binding.couponShopRecyclerView.setOnScrollListener(
            OnRecyclerPaginationListener {
                // Skips paging while the list is empty, leaving the first load to the initial or
                // refresh fetch.
                if (couponAdapter.itemCount != 0) {
                    fetchCoupons(false)
                }
            }
        )
    }

    private fun setupViewModel() {
        viewModel.isVisibleRefreshing.observe(viewLifecycleOwner) {
            // A null value counts as not refreshing.
            binding.swipeRefresh.isRefreshing = it == true
        }

        viewModel.onFailure.observe(viewLifecycleOwner) { throwable ->
            Toast.makeText(context, throwable?.message, Toast.LENGTH_SHORT).show()
        }

        viewModel.coupons.observeEvent(viewLifecycleOwner) {
            couponAdapter.addAll(it)
        }

        viewModel.couponFavorite.observeEvent(viewLifecycleOwner) {
            it?.let { updateFavorite(it) }
        }
    }

    private fun fetchCoupons(isRefresh: Boolean) {
        viewModel.fetch(isRefresh)
    }

    private fun updateFavorite(couponFavoriteState: CouponFavoriteState) {
        couponAdapter.updateFavorite(couponFavoriteState)
        // The bundle is empty, so a listener for this key learns only that some favorite changed.
        setFragmentResult(KEY_COUPON_SHOP_REQUEST, Bundle())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter field outlives the view, so it is detached from the RecyclerView before the
        // binding is dropped.
        binding.couponShopRecyclerView.adapter = null

        _binding = null
    }
}
