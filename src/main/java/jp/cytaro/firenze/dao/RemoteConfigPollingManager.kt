/*
 * Schedules a periodic WorkManager job that calls sync on a config repository every 60 minutes.
 * start checks that a repository has been set, removes earlier work under the shared tag, then
 * enqueues a new request. The nested worker gets its own repository through Koin rather than using
 * the one set on this manager.
 */
package jp.cytaro.firenze.dao

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import jp.cytaro.firenze.repository.ConfigRepositoryContract
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.threeten.bp.OffsetDateTime
import timber.log.Timber

class RemoteConfigPollingManager(appContext: Context) {

    companion object {
        private const val TAG = "remoteConfigPollingManager"
        private const val MIN_INTERVAL_MINUTE = 15L
        private const val DURATION_MINUTE = 60L

    }

    /**
     * Start only checks this for null, and the worker never reads it. It must be set before start,
     * but it does not decide which repository runs sync.
     */
    private var configRepository : ConfigRepositoryContract? = null
    private var currentTask: ScheduledFuture<*>? = null
    private var workID: UUID? = null
    private val workManager by lazy { WorkManager.getInstance(appContext) }
    private val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    fun setConfigRepository(configRepository: ConfigRepositoryContract) {
        this.configRepository = configRepository
    }

    /**
     * 定期実行、実行済みの場合は遅延してスケジュール再開(変更)
     *
     */
    @Synchronized
    fun start() {
        if (configRepository == null) {
            throw IllegalStateException("configRepository not initialized!")
        }
        // Removing all work under TAG first means repeated start calls leave one periodic request
        // instead of adding duplicates.
        cancel()   // 通常のTask削除処理
        val workConstraints = Constraints.Builder()
            .build()

        // The request repeats every DURATION_MINUTE (60) minutes, and its constraints are empty,
        // so it has no device conditions to wait for.
        val work = PeriodicWorkRequest.Builder(
            RemoteConfigPollingWorker::class.java,
            DURATION_MINUTE,
            TimeUnit.MINUTES
        )
            .addTag(TAG)
            .setConstraints(workConstraints)
            .build()

        if (Timber.treeCount() > 0) Timber.d("executorService is not needed.")
        // Holds the ID of the request just enqueued; cancel sets it back to null.
        workID = work.id
        workManager.enqueue(work)

        if (Timber.treeCount() > 0) Timber.i("RemoteConfigPollingManager is scheduled at $DURATION_MINUTE min after")
    }

    /**
     * スケジュール定期実行を明示的に停止
     */
    private fun cancel() {
        workManager.cancelAllWorkByTag(TAG)
        workID = null
        currentTask?.cancel(true)
        currentTask = null
    }


    class RemoteConfigPollingWorker(context: Context, params: WorkerParameters) :
        CoroutineWorker(context, params), KoinComponent {
        /**
         * Resolved lazily from Koin, so a ConfigRepositoryContract binding must exist in the Koin
         * graph when doWork first runs.
         */
        private val configRepository: ConfigRepositoryContract by inject()

        override suspend fun doWork(): Result {
            // Sync runs on the IO dispatcher, and success is returned only after it completes; if
            // sync throws, doWork does not return success.
            return withContext(Dispatchers.IO) {
                configRepository.sync()
                if (Timber.treeCount() > 0) Timber.i("RemoteConfigPollingManager is synced at ${OffsetDateTime.now()}.")
                Result.success()
            }
        }
    }


}
