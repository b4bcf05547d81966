/*
 * Keeps an in-memory map from dates to public holiday names, filled from a JSON file in the app
 * cache directory. Construction starts a background refresh. updatePublicHolidays reads a
 * timestamp meta file to decide whether to download fresh data from Firebase Storage. After a
 * download it saves the JSON file and then a new timestamp, and it finishes by reloading the map
 * from the cached file.
 */
package jp.cytaro.firenze.repository

import android.content.Context
import com.google.firebase.storage.FirebaseStorage
import com.squareup.moshi.Moshi
import java.io.File
import jp.cytaro.firenze.ext.moshiKotlinBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import okhttp3.Request
import okio.buffer
import okio.sink
import okio.source
import org.threeten.bp.LocalDate
import org.threeten.bp.OffsetDateTime
import timber.log.Timber

class PublicHolidayRepository(
    context: Context
) : PublicHolidayRepositoryContract {
    private val cacheDir = context.cacheDir
    /**
     * Mutable so a reload can clear and refill it in place, while readers see it through the
     * contract as a read-only Map.
     */
    override val dateToHolidayName = mutableMapOf<LocalDate, String>()

    init {
        // The constructor returns before this load finishes, so dateToHolidayName can be empty for
        // a while after creation.
        GlobalScope.launch {
            updatePublicHolidays(false)
        }
    }

    /** 祝日データを更新する。最大で10秒ブロックする */
    override suspend fun updatePublicHolidays(forceUpdate: Boolean) {
        // The limit covers both the download and the reload; on expiry withTimeout throws a
        // TimeoutCancellationException to the caller.
        withTimeout(10 * 1000) {
            updatePublicHolidaysImpl(forceUpdate)
        }
    }

    private suspend fun updatePublicHolidaysImpl(forceUpdate: Boolean) {
        val file = File(cacheDir, "publicHolidaysJP.json")
        val metaFile = File(cacheDir, "publicHolidaysLog.json")

        // 祝日データを更新するかどうか
        val doUpdate = run {
            val lastUpdatedTime = readMetaFile(metaFile)
            // Example: if the last update was at 10:00 on the 15th of a month, the threshold is
            // midnight on the 1st of the next month at the same offset, and any check after that
            // downloads again.
            val now = OffsetDateTime.now()
            when {
                // A missing or unparsable meta file forces a download even when the JSON file
                // already exists.
                lastUpdatedTime == null -> true

                // 前回更新日時の翌月1日までに次の更新がなければ更新する
                now.isAfter(lastUpdatedTime
                    .plusMonths(1)
                    .withDayOfMonth(1)
                    .withHour(0)
                    .withMinute(0)
                    .withSecond(0)
                    .withNano(0))
                -> true

                forceUpdate -> true

                // ファイルが存在しない場合は、再度ダウンロードする
                !file.exists() -> true

                else -> false
            }
        }
        if (doUpdate) {
            // ダウンロードを実行する
            if (Timber.treeCount() > 0) {
                Timber.d("updatePublicHolidays: Public holiday download start.")
            }
            withContext(Dispatchers.IO) {
                // The download URL is resolved first and then fetched with OkHttp; an exception
                // from either escapes here and skips the reload below.
                FirebaseStorage.getInstance()
                    .reference
                    .child("publicHolidays/jp.json")
                    .downloadUrl
                    .await()
                    .also { uri ->
                        if (Timber.treeCount() > 0) {
                            Timber.d("updatePublicHolidays: uri=$uri")
                        }

                        // ダウンロードしてファイルを保存する
                        val request = Request.Builder()
                            .url(uri.toString())
                            .build()
                        // An unsuccessful response is closed and yields null, so both files keep
                        // their previous contents.
                        OkHttpClient()
                            .newCall(request)
                            .execute()
                            .also { if (!it.isSuccessful) it.close() }
                            .takeIf { it.isSuccessful }
                            ?.body
                            ?.source()
                            ?.use { source ->
                                val now = OffsetDateTime.now()
                                file.sink().buffer().use { dst ->
                                    dst.writeAll(source)
                                }
                                // Written only after the JSON has been fully written, so a failed
                                // write leaves the old timestamp in place.
                                writeMetaFile(metaFile, now)
                            }
                    }
            }
        }

        // ファイルから読み込んでキャッシュに格納する
        withContext(Dispatchers.IO) {
            try {
                // The JSON must be an object whose keys are ISO dates and whose values are
                // strings. Any other shape, a missing file or a bad date throws into the catch
                // below and keeps the previous map.
                val obj = MOSHI
                    .adapter(Any::class.java)
                    .fromJson(file.source().buffer())
                    .let { it as Map<String, Any> }
                val newValue = withContext(Dispatchers.Default) {
                    obj.entries
                        .map {
                            LocalDate.parse(it.key) to (it.value as String)
                        }
                        .toMap()
                }
                // This is reached only after every entry has parsed, so the map is never left
                // half-filled by a bad entry.
                dateToHolidayName.clear()
                dateToHolidayName.putAll(newValue)
            } catch (t: Throwable) {
                if (Timber.treeCount() > 0) {
                    Timber.w(t, "failed.")
                }
            }
        }
    }

    /**
     * Returns null when the file is absent or its text does not parse as an OffsetDateTime, which
     * the caller treats as needing an update.
     */
    private fun readMetaFile(metaFile: File): OffsetDateTime? =
        if (!metaFile.exists()) null else try {
            metaFile
                .source()
                .buffer()
                .use { src ->
                    OffsetDateTime.parse(src.readUtf8())
                }
        } catch (t: Throwable) {
            if (Timber.treeCount() > 0) {
                Timber.w(t, "readMetaFile error.")
            }
            null
        }

    /**
     * Stores OffsetDateTime.toString output, the format readMetaFile parses back.
     */
    private fun writeMetaFile(metaFile: File, now: OffsetDateTime) {
        metaFile.sink().buffer().use { dst ->
            dst.writeUtf8(now.toString())
        }
    }

    companion object {
        private val MOSHI: Moshi = moshiKotlinBuilder().build()
    }
}
