/*
 * Shows a PDF by placing a PDFViewerFragment in the container. startActivity stores the Uri under
 * KEY and onCreate reads it back, so both sides must use that key.
 */
package jp.cytaro.firenze

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem

import jp.cytaro.firenze.pdfviewer.PDFViewerFragment
import jp.cytaro.firenze.ui.BaseActivity

class PDFViewerActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.pdfviewer_activity)

        // This runs only on a fresh start, because after recreation the fragment manager restores
        // the existing fragment and a second replace would discard it. If the extra is missing,
        // the container stays empty.
        if (savedInstanceState == null) {
            intent.getParcelableExtra<Uri>(KEY)?.let { uri ->
                supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.pdf_viewer_container,
                        PDFViewerFragment.newInstance(uri)
                    )
                    .commit()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    companion object {
        private const val KEY = "KEY"
        fun startActivity(from: Activity, uri: Uri) {
            from.startActivity(
                Intent(from, PDFViewerActivity::class.java).putExtra(KEY, uri)
            )
        }
    }
}
