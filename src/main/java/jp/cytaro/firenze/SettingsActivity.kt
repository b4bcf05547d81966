/*
 * Settings screen whose content lives in a navigation host. The action bar title and Up arrow
 * follow the current destination, and Up is turned into a back press.
 */
package jp.cytaro.firenze

import android.os.Bundle
import android.view.MenuItem

import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.setupActionBarWithNavController

import jp.cytaro.firenze.ui.BaseActivity

class SettingsActivity : BaseActivity() {

    /**
     * The controller is looked up on each call, not cached, so it is valid only after
     * setContentView has inflated the host.
     */
    private fun navController(): NavController =
        findNavController(R.id.nav_host_fragment)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.setting_activity)

        setupActionBarWithNavController(navController())
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
}
