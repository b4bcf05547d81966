/*
 * Shows one notice's detail through a navigation graph whose start destination receives the notice
 * ID and whether the notice came from a notification. Every intent is filled by newIntentImpl,
 * which the companion here and the notification subclass share. onCreate reads those extras back
 * and sets the graph only on first creation.
 */
package jp.cytaro.firenze

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.navigation.findNavController

import jp.cytaro.firenze.notice.detail.NoticeDetailFragment
import jp.cytaro.firenze.notice.detail.NoticeDetailFragmentArgs
import jp.cytaro.firenze.ui.BaseActivity

import kotlin.jvm.JvmStatic

import timber.log.Timber

open class NoticeDetailActivity : BaseActivity() {
    companion object {

        /**
         * Extra keys that newIntentImpl writes and onCreate reads.
         */
        private const val ARG_NOTICE_ID = "ARG_NOTICE_ID"
        private const val ARG_FROM_NOTIFICATION = "ARG_FROM_NOTIFICATION"
        private const val ARG_NOTIFICATION_ID = "ARG_NOTIFICATION_ID"

        fun startActivity(from: Activity, noticeID: String) {
            from.startActivity(newIntent(from, noticeID))
        }

        private fun newIntent(
            from: Context,
            noticeID: String
        ) = Intent(from, NoticeDetailActivity::class.java).also {
            newIntentImpl(
                intent = it, noticeID = noticeID, fromNotification = false, notificationID = null
            )
        }

        /**
         * check throws IllegalStateException if fromNotification is true without a notificationID.
         * ARG_NOTIFICATION_ID is written only when an ID is given, so onCreate can detect its
         * absence with hasExtra.
         */
        @JvmStatic
        protected fun newIntentImpl(
            intent: Intent,
            noticeID: String,
            fromNotification: Boolean,
            notificationID: Int?
        ) {
            // 通知からのIntentは通知IDを渡す必要あり
            check(!fromNotification || notificationID != null)

            intent.putExtra(ARG_NOTICE_ID, noticeID)
            intent.putExtra(ARG_FROM_NOTIFICATION, fromNotification)
            if (notificationID != null) {
                intent.putExtra(ARG_NOTIFICATION_ID, notificationID)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.notice_detail_activity)

        // The graph is set only when there is no saved state, not again after recreation; the !!
        // below throws if the intent has no notice ID.
        if (savedInstanceState == null) {

            // まず ARG_NOTICE_ID が渡されていることを確認
            val noticeID = intent.getStringExtra(ARG_NOTICE_ID)!!
            val fromNotification = intent.getBooleanExtra(ARG_FROM_NOTIFICATION, false)
            // The -1 default is unreachable because of the hasExtra guard, and notificationID is
            // only logged here, not passed to the fragment.
            val notificationID: Int? =
                if (intent.hasExtra(ARG_NOTIFICATION_ID))
                    intent.getIntExtra(ARG_NOTIFICATION_ID, -1) else null

            if (Timber.treeCount() > 0) {
                Timber.d(
                    "noticeID=${noticeID},fromNotification=${fromNotification},notificationID=${notificationID}"
                )
            }

            // NavGraph を手動で設定
            findNavController(R.id.nav_host_fragment).setGraph(
                graphResId = R.navigation.notice_detail_graph,
                startDestinationArgs = NoticeDetailFragmentArgs(
                    noticeID = noticeID, fromNotification = fromNotification
                ).toBundle()
            )
        }
    }

    /**
     * When the detail fragment is showing, Up finishes the activity and returns false; any other
     * destination falls back to navigateUp.
     */
    override fun onSupportNavigateUp(): Boolean {
        return if (getCurrentFragment() is NoticeDetailFragment) {
            this.finish()
            false
        } else findNavController(R.id.nav_host_fragment).navigateUp()
    }

    /**
     * Returns the nav host's first child fragment, taken as the displayed destination, or null
     * when the host is missing or has no children.
     */
    private fun getCurrentFragment(): Fragment? {
        val primaryNavigationFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        return if (primaryNavigationFragment != null) {
            val fragmentList = primaryNavigationFragment.childFragmentManager.fragments
            if (fragmentList.isNotEmpty()) {
                fragmentList[0]
            } else null
        } else null
    }
}
