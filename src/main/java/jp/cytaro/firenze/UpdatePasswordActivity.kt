/*
 * Shows the password update screen by placing UpdatePasswordFragment in the activity's container.
 */
package jp.cytaro.firenze

import android.os.Bundle

import jp.cytaro.firenze.setting.update_password.UpdatePasswordFragment
import jp.cytaro.firenze.ui.BaseActivity

class UpdatePasswordActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.update_password_activity)

        // This runs only on first creation; after recreation the fragment manager restores the
        // fragment itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.update_password_container, UpdatePasswordFragment.newInstance())
                    .commitNow()
        }
    }
}
