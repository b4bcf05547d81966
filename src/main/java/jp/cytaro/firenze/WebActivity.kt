/*
 * Shows a web screen by hosting a WebFragment built from the WebScreenArgument that newIntent
 * stores under ARG. The fragment is kept in a field so that activity results can be forwarded to
 * it.
 */
package jp.cytaro.firenze

import android.content.Context
import android.content.Intent
import android.os.Bundle

import jp.cytaro.firenze.ui.BaseActivity
import jp.cytaro.firenze.web.WebFragment
import jp.cytaro.firenze.web.WebScreenArgument

open class WebActivity : BaseActivity() {

    private lateinit var webFragment: WebFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.web_activity)

        if (savedInstanceState == null) {
            createAndSetWebFragment(intent)
        } else {
            // After recreation the restored WebFragment is reused; if none is found, a new one is
            // built from the intent.
            val fragment =
                supportFragmentManager
                    .fragments
                    .filterIsInstance<WebFragment>()
                    .firstOrNull()
            if (fragment != null) {
                webFragment = fragment
            } else {
                createAndSetWebFragment(intent)
            }
        }
    }

    private fun createAndSetWebFragment(intent: Intent) {
        // This throws if the intent lacks the argument, so the intent must come from newIntent.
        val webScreenArgument = intent.getParcelableExtra<WebScreenArgument>(ARG)!!

        webFragment = WebFragment.newInstance(webScreenArgument)

        supportFragmentManager.beginTransaction()
            .replace(R.id.web_container, webFragment)
            .commitNow()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // This relies on webFragment being set, which both onCreate branches do.
        webFragment.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        private const val ARG = "ARG"

        fun newIntent(context: Context, arg: WebScreenArgument): Intent =
            newIntentImpl(context, arg)

        /**
         * The intent always targets WebActivity itself, even when called on behalf of a subclass.
         */
        fun newIntentImpl(context: Context, arg: WebScreenArgument): Intent {
            return Intent(context, WebActivity::class.java).apply {
                putExtra(ARG, arg)
            }
        }
    }
}
