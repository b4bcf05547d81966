/*
 * Hosts the coupon detail navigation graph. It reads the coupon id and two flags from the
 * launching Intent and passes them as the graph's start arguments. It shows the toolbar only on
 * the questionnaire destination. As the detail fragment's listener, it writes favorite changes
 * into its own Intent and sets that Intent as the activity result, so the caller can read them
 * with the RESULT_ keys.
 */
package jp.cytaro.firenze.coupon.feature.detail

import android.app.Activity
import android.os.Bundle
import android.view.MenuItem

import androidx.core.view.isVisible
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController

import jp.cytaro.firenze.R
import jp.cytaro.firenze.databinding.CouponDetailActivityBinding
import jp.cytaro.firenze.ui.BaseActivity

class CouponDetailActivity : BaseActivity(), CouponDetailFragment.Listener {
    private lateinit var binding: CouponDetailActivityBinding
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CouponDetailActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The cast fails if the container in the layout is not a NavHostFragment; the controller
        // exists here before any graph is set on it.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.coupon_detail_nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController

        setSupportActionBar(binding.couponDetailToolbar)
        // This is attached before setGraph; the fallback listener is consulted when Up cannot be
        // handled within the graph.
        setupActionBarWithNavController(
            navController,
            AppBarConfiguration.Builder()
                .setFallbackOnNavigateUpListener { navController.navigateUp() }
                .build())

        // A missing id defaults to 0, so the fragment's required couponID argument is always
        // present in the bundle even if the launcher omitted it.
        val couponId = intent.getIntExtra(KEY_COUPON_ID, 0)
        val isFromNotification = intent.getBooleanExtra(KEY_FROM_NOTIFICATION, false)
        val isGroupCoupon = intent.getBooleanExtra(KEY_IS_GROUP_COUPON, false)
        // Setting the graph with this bundle gives the start destination these values as its
        // arguments.
        navController.setGraph(R.navigation.coupon_detail_graph,
            CouponDetailFragmentArgs(couponId, isFromNotification, isGroupCoupon).toBundle())

        // The detail screen hides the toolbar and the questionnaire shows it; any other
        // destination hides it.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            binding.couponDetailToolbar.isVisible = when(destination.id) {
                R.id.couponDetailFragment -> false
                R.id.couponQuestionnaireFragment -> true
                else -> false
            }
        }
    }

    /**
     * Reuses the launching Intent as the result, so its original extras go back too; each call
     * overwrites the previous id and flag, so only the last update is reported.
     */
    override fun updateFavorite(couponId: Int, isFavorite: Boolean) {
        intent.also {
            it.putExtra(RESULT_COUPON_ID, couponId)
            it.putExtra(RESULT_FAVORITE, isFavorite)
            setResult(Activity.RESULT_OK, it)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            // The toolbar's Up button is routed to back handling rather than to
            // navController.navigateUp.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        const val KEY_COUPON_ID = "key_coupon_id"
        const val KEY_FROM_NOTIFICATION = "key_from_notification"
        const val KEY_IS_GROUP_COUPON = "key_is_group_coupon"
        const val RESULT_COUPON_ID = "result_coupon_id"
        const val RESULT_FAVORITE = "result_favorite"
    }
}
