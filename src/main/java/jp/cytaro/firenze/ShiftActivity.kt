/*
 * Hosts the shift screens in a navigation host. On first creation it navigates from the empty
 * fragment to shift type selection, passing the shop id, user name and shift type taken from the
 * launch intent. The toolbar title follows the selection view model's title. Up goes first to the
 * shown child fragment if it implements BackKeyCallback. Launch intents must come from
 * newIntentImpl so that all three extras exist.
 */
package jp.cytaro.firenze

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController

import jp.cytaro.firenze.shift.feature.shiftlist.ShiftType
import jp.cytaro.firenze.shift.feature.shiftlist.ShiftTypeSelectViewModel
import jp.cytaro.firenze.shift.model.FirebaseShopId
import jp.cytaro.firenze.ui.BaseActivity
import jp.cytaro.firenze.ui.EmptyFragmentDirections
import jp.cytaro.firenze.util.transition

import org.koin.androidx.viewmodel.ext.android.getViewModel

open class ShiftActivity: BaseActivity() {

    override val isShortPeriod: Boolean = true

    private lateinit var shiftTypeSelectViewModel: ShiftTypeSelectViewModel

    var shouldScrollToToday: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.shift_activity)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        shiftTypeSelectViewModel = getViewModel()

        val controller = navController()
        // Top-level destinations are taken from the graph, so no Up arrow shows on them, and no
        // drawer is attached.
        val configuration = AppBarConfiguration.Builder(controller.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()
        setupActionBarWithNavController(controller, configuration)

        // This runs only on first creation, because after recreation the nav controller restores
        // its back stack and a second navigate would push a duplicate selection screen.
        if (savedInstanceState == null) {
            controller.navigate(
                EmptyFragmentDirections.actionEmptyFragmentToShiftTypeSelectFragment(
                    shopId, userFullName, ShiftType.CREATOR.from(shiftType())
                )
            )
        }

        shiftTypeSelectViewModel.title.observe(this) {
            toolbar.title = it
        }
    }

    /**
     * The non-null assertion means that launching without ARG_SHOP_ID throws here.
     */
    val shopId: FirebaseShopId
        get() = intent.getParcelableExtra(ARG_SHOP_ID)!!

    private val userFullName: String
        get() = intent.getStringExtra(ARG_USER_FULL_NAME)!!

    /**
     * A missing extra defaults to COMMITTED. Because the type travels as an ordinal, reordering
     * ShiftType changes what a stored intent means.
     */
    private fun shiftType(): Int =
        intent.getIntExtra(ARG_SHIFT_TYPE, ShiftType.COMMITTED.ordinal)

    private fun navController(): NavController =
        findNavController(R.id.nav_host_fragment)

    override fun onSupportNavigateUp(): Boolean {

        // When getCallback finds no callback, plain navigateUp handles Up.
        return getCallback()
            ?.let {
                it.onBackButtonOrBackKeyPressed().transition(navController(), this)
            }
            ?: navController().navigateUp()
    }

    /**
     * Takes the first child of the top NavHostFragment, which is the destination it shows. Returns
     * null when there is no top fragment, no child, or the child does not implement
     * BackKeyCallback.
     */
    private fun getCallback() =
        (getTopFragment() as NavHostFragment?)
            ?.childFragmentManager
            ?.fragments
            ?.firstOrNull()
            ?.let {
                it as? ShiftTypeSelectViewModel.BackKeyCallback
            }

    companion object {
        private const val ARG_SHOP_ID = "ARG_SHOP_ID"

        private const val ARG_USER_FULL_NAME = "ARG_USER_FULL_NAME"

        private const val ARG_SHIFT_TYPE = "ARG_SHIFT_TYPE"

        fun newIntent(
            context: Context,
            firebaseShopId: FirebaseShopId,
            userFullName: String,
            shiftType: ShiftType
        ): Intent =
            newIntentImpl(
                context,
                firebaseShopId,
                userFullName,
                ShiftActivity::class.java,
                shiftType
            )

        /**
         * Generic over the subclass, so ShiftNotificationActivity reuses the same three extras.
         */
        fun <T : ShiftActivity> newIntentImpl(
            context: Context,
            firebaseShopId: FirebaseShopId,
            userFullName: String,
            clazz: Class<T>,
            shiftType: ShiftType
        ): Intent =
            Intent(context, clazz).apply {
                putExtra(ARG_SHOP_ID, firebaseShopId)
                putExtra(ARG_USER_FULL_NAME, userFullName)
                putExtra(ARG_SHIFT_TYPE, shiftType.ordinal)
            }
    }
}
