/*
 * Runs periodic shift syncs for a configured list of shop IDs by observing a nullable config and
 * swapping its background jobs each time the config changes. Every change first cancels the
 * WorkManager periodic request and any executor task from the previous config. Then, if the config
 * is present and valid and has shop IDs, it enqueues a new periodic PollingWorker. When the
 * interval is 15 minutes or less, it also schedules a fixed-rate executor task. Both paths end in
 * the file-level sync function, which calls the repository's sync for the shop IDs.
 */
package jp.cytaro.firenze.shift.repository

import android.content.Context
import androidx.lifecycle.Observer
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.squareup.moshi.JsonAdapter
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import jp.cytaro.firenze.ext.moshiKotlinBuilder
import jp.cytaro.firenze.repository.ConfigRepositoryContract
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.threeten.bp.OffsetDateTime
import timber.log.Timber

/**
 * [ShiftDataSource] にポーリング実行を追加する
 *
 * [shiftRepository] を委譲することで、ポーリングによるシフトを取得できる
 *
 * [Observer.onChanged] の呼び出しは何度も実行される前提がある
 * その為 [updateConfig] で [workManager] および [executor] で管理されたタスクを古いものと新しいものに差し替える処理をしている
 *
 * 遅延を過剰に持つか `durationMinute = 0` などとしなければ、概ねタスクは `1` である
 *
 * まれにタイミングの影響で `2` 以上のタスクが一瞬でも走ることになるが
 * 最終的に呼び出し元が購読解除することが想定されるので考慮する必要はなし
 */
class ShiftPollingManager(appContext: Context) : Observer<ShiftRepositoryConfig?> {

    /**
     * Must be assigned before the first config change is observed, because updateConfig throws
     * IllegalStateException while it is null.
     */
    var shiftRepository: ShiftRepositoryContract? = null

    private val workManager: WorkManager by lazy { WorkManager.getInstance(appContext) }

    /**
     * 実行中のジョブをスケジューリングする
     *
     * [workManager] の [PollingWorker] を基本とし、
     * 間隔が [MIN_INTERVAL_MINUTE] 以下のときは [executor] でも補う
     */
    private val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    /**
     * 実行ジョブそのもの
     */
    private var workID: UUID? = null
    /**
     * Set only when the executor path is used, so cancel can stop the previous fixed-rate task
     * alongside workID's request.
     */
    private var currentTask: ScheduledFuture<*>? = null

    override fun onChanged(config: ShiftRepositoryConfig?) {
        updateConfig(config)
    }

    /**
     * Serializes config swaps, so cancelling the old jobs and scheduling the new ones happen as
     * one step per change.
     */
    @Synchronized
    private fun updateConfig(config: ShiftRepositoryConfig?) {
        val sr =
            shiftRepository ?: throw IllegalStateException("shiftRepository is not initialized!!")
        // Cancelling before any check means a null, invalid or empty config leaves no job running.
        cancel()

        if (config == null) {
            if (Timber.treeCount() > 0) {
                Timber.d("updateConfig: config is null. Task is cancelled.")
            }
            return
        }

        if (config.pollingConfig.isValid.not()) {
            if (Timber.treeCount() > 0) {
                Timber.d("updateConfig: skipped, config.pollingConfig.isValid is false: config=$config")
            }
            return
        }
        if (config.pollingConfig.shopIDList.isEmpty()) {
            if (Timber.treeCount() > 0) {
                Timber.d("updateConfig: skipped, config.pollingConfig.shopIDList is empty: config=$config")
            }
            return
        }

        // Empty constraints let the work run regardless of network or charging state.
        val constraints = Constraints.Builder().build()
        val nextWork = PeriodicWorkRequest.Builder(
            PollingWorker::class.java,
            config.durationMinute,
            TimeUnit.MINUTES
        )
            .addTag("shiftPollingManager")
            .setConstraints(constraints)
            .build()

        workID = nextWork.id
        workManager.enqueue(nextWork)

        // WorkManager raises periodic intervals below 15 minutes to 15. For example,
        // durationMinute = 5 still gets the worker every 15 minutes, plus this executor task every
        // 5 minutes. A value of 30 uses the worker alone.
        if (MIN_INTERVAL_MINUTE >= config.durationMinute) {
            if (Timber.treeCount() > 0) {
                Timber.d("executorService is needed.")
            }
            // With an initial delay of 0, the first sync happens immediately. Each tick only
            // launches a coroutine and returns, so the fixed rate does not wait for the sync to
            // finish. The config and sr captured here stay fixed until the next swap.
            currentTask = executor.scheduleAtFixedRate({
                GlobalScope.launch(Dispatchers.IO) {
                    sync(config.pollingConfig.shopIDList, sr)
                }
            }, 0, config.durationMinute, TimeUnit.MINUTES)
        } else {
            if (Timber.treeCount() > 0) {
                Timber.d("executorService is not needed.")
            }
        }

        if (Timber.treeCount() > 0) {
            Timber.i("ShiftPollingManager is scheduled at ${config.durationMinute} min after")
        }
    }

    private fun cancel() {
        workID?.let { workManager.cancelWorkById(it) }
        workID = null
        // Cancelling the future stops further ticks. Coroutines already launched in GlobalScope
        // are not bound to it.
        currentTask?.cancel(true)
        currentTask = null
    }

    class PollingWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params), KoinComponent {

        private val shiftRepository: ShiftRepositoryContract by inject()
        private val configRepository: ConfigRepositoryContract by inject()
        /**
         * Reads the shop IDs from the injected config repository rather than from the manager's
         * config. A null current value ends the run as success without syncing.
         */
        override suspend fun doWork(): Result {
            return withContext(Dispatchers.IO) {
                val config = configRepository.getShiftPollingConfig().value ?: run {
                    return@withContext Result.success()
                }
                sync(shopIDList = config.shopIDList, shiftRepository = shiftRepository)
            }
        }
    }

    companion object {

        private const val KEY_ARG = "KEY_ARG"
        private val MOSHI = moshiKotlinBuilder().build()
        private val ADAPTER: JsonAdapter<ShiftRepositoryConfig> =
            MOSHI.adapter(ShiftRepositoryConfig::class.java)

        /**
         * 最小間隔
         */
        private val MIN_INTERVAL_MINUTE = 15L
    }
}

/**
 * Reports success after the repository sync returns. An exception thrown by the sync propagates to
 * the caller instead.
 */
private suspend fun sync(
    shopIDList: List<String>,
    shiftRepository: ShiftRepositoryContract
): ListenableWorker.Result {
    shiftRepository.sync(shopIDList)
    // Checking the tree count skips building the log message when no Timber tree is planted.
    if (Timber.treeCount() > 0) {
        Timber.i("ShiftPollingManager is synced at ${OffsetDateTime.now()}.")
    }
    return ListenableWorker.Result.success()
}
