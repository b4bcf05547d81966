/*
 * Extension functions that read one Firestore document, either as a live stream or as a single
 * read, passing each snapshot through a caller-supplied suspend converter. The stream registers a
 * snapshot listener and emits converted values until the collector cancels. The single-read
 * functions differ only in which source they try first: the default source, cache then server, or
 * cache then a time-limited server read. In those reads, any thrown error is handed to
 * errorOccurred, whose return value becomes the result.
 */
package jp.cytaro.firenze.ext

import androidx.lifecycle.LiveData
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.Source
import jp.cytaro.firenze.firestore.FirestoreLiveDataManager
import jp.cytaro.firenze.util.ConvertResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.tasks.await
import timber.log.Timber

@Deprecated(message = "Use toFlow(...).asLiveData(...)")
fun <T> DocumentReference.asLiveDataList(convertFunction: suspend (DocumentSnapshot) -> ConvertResult<T?>): LiveData<T?> =
    FirestoreLiveDataManager.getQueryListLiveData(this, convertFunction)

/**
 * Firestore document監視のFlow変換関数
 */
fun <T> DocumentReference.toFlow(converter: suspend (DocumentSnapshot) -> T): Flow<T> =
    callbackFlow {
        // Null snapshots, listener errors and missing documents are dropped without emitting, so
        // the flow never closes on them.
        val reg = addSnapshotListener { ds, e ->
            if (ds == null || e != null || !ds.exists()) return@addSnapshotListener
            // コンバータのエラーはキャッチしてWARNログのみ、flowは中断しない
            launch(GlobalScope.coroutineContext + Dispatchers.IO) {
                try {
                    // Each snapshot is converted in its own coroutine on IO, so values are emitted
                    // in the order their conversions finish.
                    send(converter(ds))
                } catch (ex: Throwable) {
                    if (Timber.treeCount() > 0) Timber.w(ex, "converter failed: ds=$ds")
                }
            }
        }
        // awaitClose keeps the producer open until the collector cancels, then removes the
        // listener.
        awaitClose {
            reg.remove()
            if (Timber.treeCount() > 0) Timber.d("toFlow listener removed: $path")
        }
    }

suspend fun <T> DocumentReference.getWithTimeout(
    timeoutMillis: Long,
    converter: suspend (DocumentSnapshot) -> T,
    errorOccurred: suspend (Throwable) -> T
): T {
    try {
        var ds: DocumentSnapshot? =
            try {
                get(Source.CACHE).await()
            } catch (ignore: Throwable) {
                null
            }
        // Without a cached snapshot, the server read has no time limit. With one, the server read
        // is bounded by timeoutMillis and falls back to the cached snapshot on timeout or error.
        ds = if (ds == null) {
            get(Source.SERVER).await()
        } else {
            try {
                withTimeout(timeoutMillis) {
                    get(Source.SERVER).await()
                }
            } catch (ignore: Throwable) {
                // サーバー取得に失敗した場合はキャッシュの値を使う
                ds
            }
        }
        return converter(ds!!)
    } catch (throwable: Throwable) {
        return errorOccurred(throwable)
    }
}

suspend fun <T> DocumentReference.getDefault(
    converter: suspend (DocumentSnapshot) -> T,
    errorOccurred: suspend (Throwable) -> T
): T {
    try {
        // DEFAULT lets Firestore use the server and fall back to cache when offline.
        return converter(get(Source.DEFAULT).await())
    } catch (throwable: Throwable) {
        return errorOccurred(throwable)
    }
}

suspend fun <T> DocumentReference.getCacheThenServer(
    converter: suspend (DocumentSnapshot) -> T,
    errorOccurred: suspend (Throwable) -> T
): T {
    try {
        var ds: DocumentSnapshot? =
            try {
                get(Source.CACHE).await()
            } catch (ignore: Throwable) {
                null
            }
        // A cache hit returns at once without contacting the server.
        ds = ds ?: get(Source.SERVER).await()
        return converter(ds!!)
    } catch (throwable: Throwable) {
        return errorOccurred(throwable)
    }
}
