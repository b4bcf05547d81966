/*
 * Timber tree that handles each log by its priority. Every log reaches Logcat only while the
 * stored outputs-log flag is true. Errors also start a coroutine that reports them through
 * analytics. isLoggable lets errors through even with the flag off, so log still runs for them. A
 * thread-local marker set inside each report coroutine keeps error logs written during a report
 * from starting another report.
 */
package jp.cytaro.firenze.log

import android.util.Log
import jp.cytaro.firenze.common.AnalyticsEventUseCase
import jp.cytaro.firenze.repository.ConfigRepositoryContract
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The app's Timber tree, planted once in BaseApplication.
 *
 * - Every log goes to Logcat while the "outputs log" setting is on (it is off by default and
 *   turned on from the hidden tap sequence in the settings screen).
 * - Errors (Log.ERROR and above) are always reported through
 *   [AnalyticsEventUseCase.logError]; that call drops them when nobody is signed in.
 *
 * @param scope where the error reports run; null uses a scope of this tree on Dispatchers.IO.
 */
class ValvaTorTimberTree(
    scope: CoroutineScope?,
    private val configRepository: ConfigRepositoryContract,
    private val analyticsEventUseCase: AnalyticsEventUseCase
) : Timber.DebugTree() {

    /**
     * The SupervisorJob keeps one failed report from cancelling the scope, and with it every later
     * report.
     */
    private val scope: CoroutineScope = scope ?: CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Read lazily: the repository posts the stored value on first access, so the first few logs
     * may still see null, which counts as off.
     */
    private val outputsLog by lazy { configRepository.getOutputsLog() }

    private fun outputsLog(): Boolean = outputsLog.value == true

    /**
     * Timber calls log only for priorities this accepts, so with the flag off, debug and info logs
     * are dropped before their message is formatted.
     */
    override fun isLoggable(tag: String?, priority: Int): Boolean =
        priority >= Log.ERROR || outputsLog()

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (outputsLog()) {
            super.log(priority, tag, message, t)
        }
        // Logs written while a report is being sent (by the repositories it calls) are not
        // reported again, so a failing report cannot loop.
        if (priority >= Log.ERROR && isReporting.get() != true) {
            scope.launch(isReporting.asContextElement(true)) {
                // Only the priority and message are reported; the tag and throwable are not.
                analyticsEventUseCase.logError(priority, message)
            }
        }
    }

    private companion object {
        /** True on whatever thread is running a report coroutine. */
        val isReporting = ThreadLocal<Boolean>()
    }
}
