/*
 * Restarts the app. The caller launches this activity in a new task and passes its own process id
 * and a relaunch flag. onCreate kills that process, optionally starts sign-in, finishes, and then
 * kills the process it runs in. The ARG_PID and ARG_RESTART extras are the only link between
 * startActivity and onCreate.
 */
package jp.cytaro.firenze

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import jp.cytaro.firenze.signin.startLoginActivity
import jp.cytaro.firenze.ui.BaseActivity

import timber.log.Timber

class RestartActivity : BaseActivity() {

    // Kills the calling process, optionally relaunches sign-in, then kills this process too.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.restart_activity)

        val intent = intent
        if (intent != null) {
            // A missing pid gives -1, and a missing flag defaults to relaunching, which matches
            // the default of startActivity.
            val killProcess: Int = intent.getIntExtra(ARG_PID, -1)
            val startNewActivity: Boolean = intent.getBooleanExtra(ARG_RESTART, true)
            android.os.Process.killProcess(killProcess)
            if (Timber.treeCount() > 0) Timber.i("Killed ValvaTor process: $killProcess")
            if (startNewActivity) {
                startLoginActivity(this)
                if (Timber.treeCount() > 0) Timber.i("Restarted ValvaTor process")
            }
            finish()

            // The pid is read after finish() so that the final kill ends this activity's own
            // process, whether or not it is the caller's.
            val pid: Int = android.os.Process.myPid()

            if (Timber.treeCount() > 0) Timber.i("Kill restart process")
            android.os.Process.killProcess(pid)
        }
    }

    companion object {
        private const val ARG_PID = "ARG_PID"
        private const val ARG_RESTART = "ARG_RESTART"

        fun startActivity(from: FragmentActivity, restart: Boolean = true) {

            from.startActivity(
                Intent().apply {
                    putExtra(ARG_PID, android.os.Process.myPid())
                    putExtra(ARG_RESTART, restart)
                    setClassName(from.packageName, RestartActivity::class.java.name)
                    // NEW_TASK is needed because the caller's process is about to be killed, so
                    // the activity must not depend on the caller's task.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
            )
        }
    }
}
