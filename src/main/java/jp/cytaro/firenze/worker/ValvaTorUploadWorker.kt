/*
 * Uploads a subclass-supplied list of local files one at a time in a WorkManager coroutine worker,
 * then passes the returned URIs to a subclass hook that records them. Progress is shown in an
 * ongoing notification and published as work progress data. Each file gets up to three attempts
 * 100 ms apart. A file that still fails, or a failed record step, throws, which is logged and ends
 * the work as failed. Either way, the notification is cancelled and its ID released.
 */
package jp.cytaro.firenze.worker

import android.content.Context
import android.net.Uri

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.net.toUri
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.google.gson.annotations.SerializedName

import jp.cytaro.firenze.fcm.model.NotificationChannelTypePh2
import jp.cytaro.firenze.notif.createNotificationID
import jp.cytaro.firenze.notif.valvaTorNotificationBuilder
import jp.cytaro.firenze.notif.notify
import jp.cytaro.firenze.notif.releaseNotificationID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import timber.log.Timber

abstract class ValvaTorUploadWorker(
  appContext: Context,
  params: WorkerParameters
) : CoroutineWorker(appContext, params) {

  /**
   * One file to upload: its local URI as a string, the storage destination path and its MIME type,
   * with Gson names set by the annotations.
   */
  data class FirebaseStorageFile(
    @SerializedName("localUri") val localUri: String,
    @SerializedName("SerializedName") val storageFilePath: String,
    @SerializedName("mimeType") val mimeType: String,
  )

  companion object {
    private const val PROGRESS = "Progress"
  }

  private val notificationID = createNotificationID(NotificationChannelTypePh2.VALVATOR)

  protected abstract val fileList: List<FirebaseStorageFile>

  protected abstract suspend fun upload(file: FirebaseStorageFile, progressCallback: (Double) -> Unit): String?

  protected abstract suspend fun insertToDB(uploadedFileURIList: List<String>, source: List<FirebaseStorageFile>): Boolean

  protected open fun onNotificationCreate(builder: NotificationCompat.Builder, uri: Uri?): NotificationCompat.Builder = builder

  override suspend fun doWork(): Result = withContext(Dispatchers.Default) {
    val result =
      try {
        do {

          // MARK: step 0, upload each local file

          val uploadedFileURIList = ArrayList<String>()

          // With 4 files, step is 0.2475, so file index 2 at half progress reports (2 + 0.5) ×
          // 0.2475 ≈ 0.62; the final 1 % appears only after the DB insert succeeds.
          val step = 0.99 / fileList.count().toDouble() // per-file share of the progress, up to 99 %

          fileList.forEachIndexed { index, file ->

            val uri = file.localUri.toUri()
            var r: String? = null

            for (repeat in 0 until 3) { // 3 attempts max.
              if (Timber.treeCount() > 0) Timber.d("Upload start: r=$repeat, $file")

              r = upload(file = file) { progress ->
                setProgressAsyncLocal((index + progress) * step, uri)
              }

              if (r != null) break

              if (Timber.treeCount() > 0) Timber.w("Upload failed. retry ... : repeat=$repeat,file=$file,uri=$uri")

              delay(100) // 0.1 sec
            }

            // Throwing here aborts the remaining files and skips the DB step.
            if (r == null) {
              val s = "Upload completely failed. file=$file,uri=$uri"
              if (Timber.treeCount() > 0) Timber.w(s)
              throw Exception(s)
            }

            uploadedFileURIList += r

            setProgressAsyncLocal((index + 1) * step, uri)

          }

          // MARK: step 0 end

          // MARK: step 1, insert the uploaded file URIs into the DB
          val _fileCount = uploadedFileURIList.count()
          val fileCount  = fileList.count()

          if (_fileCount != fileCount) throw Exception("Upload failed. $_fileCount != $fileCount")

          // The URI list follows fileList order, so each entry pairs by index with its source
          // file.
          if (insertToDB(uploadedFileURIList, fileList) == false) throw Exception("dbInsertTask failed.")

          // MARK: step 1 end

        } while (false)

        setProgressAsyncLocal(1.0, null)

        Result.success()
      } catch (e: Throwable) {
        // Errors end as failure rather than retry, so WorkManager does not rerun the job.
        Firebase.crashlytics.log("[Upload Worker] Error: [${e.message}]")

        Result.failure()
      }

    NotificationManagerCompat.from(applicationContext).cancel(notificationID)
    releaseNotificationID(notificationID)

    result
  }

  /**
   * Rebuilds the notification on every call with sound and vibration off and a single alert, so
   * frequent updates stay silent; 0.62 becomes 62 on the 0–100 bar. The ongoing flag keeps it from
   * being swiped away, and the same fraction goes out under the "Progress" key for observers of
   * the work.
   */
  private fun setProgressAsyncLocal(progress: Double, uri: Uri?) {
    with(applicationContext.valvaTorNotificationBuilder(NotificationChannelTypePh2.VALVATOR)) {
      setProgress(100, (100 * progress).toInt(), false)
      setSound(null)
      setVibrate(longArrayOf(0))
      setOnlyAlertOnce(true)

      val notification = onNotificationCreate(this, uri).build()
      notification.flags = notification.flags or NotificationCompat.FLAG_ONGOING_EVENT

      notification.notify(notificationID, applicationContext)
    }

    val rawData = workDataOf(
        PROGRESS to progress
    )

    setProgressAsync(rawData)
  }
}
