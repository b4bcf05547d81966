/*
 * Hosts the company ID entry screen and acts as its fragment's Listener. onCreate synchronously
 * places a RegisterCompanyFragment in the container. When the fragment reports a completed login,
 * the activity runs the use case's fixDB in a lifecycle coroutine and then opens HomeActivity.
 */
package jp.cytaro.firenze.register_company

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import jp.cytaro.firenze.HomeActivity
import jp.cytaro.firenze.R
import jp.cytaro.firenze.common.LogInUseCase
import jp.cytaro.firenze.ui.BaseActivity
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.get

/**
 * 社内企業ＩＤを入力するActivity
 */
class RegisterCompanyActivity : BaseActivity(), RegisterCompanyFragment.Listener {
    /**
     * Resolved from Koin only on first access, which happens after a login completes.
     */
    private val useCase : LogInUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<LogInUseCase>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.register_company_activity)
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.switch_company_id_container,
                RegisterCompanyFragment.newInstance()
            )
            .commitNow()
    }

    override fun loginCompletedSuccessfully() {
        lifecycleScope.launch {
            // HomeActivity is started only after fixDB returns.
            useCase.fixDB()
            val intent = Intent(this@RegisterCompanyActivity, HomeActivity::class.java).apply {
                // Clearing the task while starting a new one leaves HomeActivity alone in the back
                // stack, so Back does not return here.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            }
            startActivity(intent)
        }
    }
}
