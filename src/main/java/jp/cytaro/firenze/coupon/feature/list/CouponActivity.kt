/*
 * Hosts the coupon navigation host and picks the screen it opens. The int extra under
 * KEY_COUPON_COUPON_ID is read once in onCreate. A nonzero value replaces the layout's graph with
 * a newly inflated coupon_graph that starts at the coupon detail screen, with the ID as the
 * default of its couponID argument. A zero or missing extra keeps the layout's own graph.
 */
package jp.cytaro.firenze.coupon.feature.list

import android.os.Bundle
import androidx.navigation.NavArgument
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import jp.cytaro.firenze.R
import jp.cytaro.firenze.databinding.CouponActivityBinding
import jp.cytaro.firenze.ui.BaseActivity
import timber.log.Timber

/**
 * クーポンActivity.
 */
class CouponActivity : BaseActivity() {

    companion object {
        const val KEY_COUPON_COUPON_ID = "key_coupon_coupon_id"
    }

    private lateinit var binding: CouponActivityBinding
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = CouponActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.coupon_nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController

        // Intentより指定のCoupon IDを取得する
        val couponId = intent.getIntExtra(KEY_COUPON_COUPON_ID, 0)
        // Logs only when at least one Timber tree is planted.
        if (Timber.treeCount() > 0) Timber.d("couponId: $couponId")

        // couponIdが0以外の場合のみ、クーポン画面を直接表示させる
        if (couponId != 0) {
            val argument = NavArgument.Builder()
                .setDefaultValue(couponId).build()
            // The start destination and argument are set on the inflated graph before it is
            // assigned to the controller.
            navController.graph =
                navController.navInflater.inflate(R.navigation.coupon_graph).also {
                    it.setStartDestination(R.id.couponDetailFragment)
                    it.addArgument("couponID", argument)
                }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        val navigated = navController.navigateUp()
        // When the graph has nothing left to pop, Up falls back to normal back handling.
        if (!navigated) onBackPressed()
        return navigated
    }

}
