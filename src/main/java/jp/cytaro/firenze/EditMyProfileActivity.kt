/*
 * Hosts the profile edit fragment. onCreate sets the title, layout and up arrow, and adds the
 * fragment with commitNow only on a fresh start, so the fragment is attached before onCreate
 * returns. The toolbar's home item becomes a back press, so up takes the same path as the system
 * back button.
 */
package jp.cytaro.firenze

import android.os.Bundle
import android.view.MenuItem
import jp.cytaro.firenze.my_page.edit_my_profile.EditMyProfileFragment
import jp.cytaro.firenze.ui.BaseActivity

/**
 * Hosts EditMyProfileFragment. Opened from the side menu's profile entry; a saved profile
 * finishes it with RESULT_OK, which HomeActivity answers with a toast.
 */
class EditMyProfileActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.home_title_edit_my_profile)
        setContentView(R.layout.edit_my_profile_activity)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // After recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.edit_my_profile_container, EditMyProfileFragment.newInstance())
                .commitNow()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
}
