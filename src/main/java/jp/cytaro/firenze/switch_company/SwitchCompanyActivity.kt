/*
 * Hosts SwitchCompanyFragment and handles its completed-login callback by running the use case's
 * fixDB, then restarting at HomeActivity. The fragment is added with commitNow, so it is attached
 * before onCreate returns. The toolbar up arrow is treated as a back press.
 */
package jp.cytaro.firenze.switch_company

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.lifecycleScope
import jp.cytaro.firenze.HomeActivity
import jp.cytaro.firenze.R
import jp.cytaro.firenze.common.LogInUseCase
import jp.cytaro.firenze.ui.BaseActivity
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class SwitchCompanyActivity : BaseActivity(), SwitchCompanyFragment.Listener {

    private val useCase: LogInUseCase by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(getString(R.string.title_activity_company_id_list))
        setContentView(R.layout.switch_company_activity)
        supportFragmentManager.beginTransaction()
            .replace(R.id.switch_company_container, SwitchCompanyFragment())
            .commitNow()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun loginCompletedSuccessfully() {
        // The coroutine belongs to this activity's lifecycleScope, so it is cancelled if the
        // activity is destroyed before fixDB finishes and the restart is built.
        lifecycleScope.launch {
            // This runs before the intent is built, so if it throws, the coroutine ends and
            // HomeActivity is not started.
            useCase.fixDB()

            // Restart at the home screen with a fresh task
            val intent = Intent(this@SwitchCompanyActivity, HomeActivity::class.java).apply {
                // Clearing the task removes this activity and the screens below it, so pressing
                // back from the home screen cannot return here.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            this@SwitchCompanyActivity.startActivity(intent)
        }
    }

}
