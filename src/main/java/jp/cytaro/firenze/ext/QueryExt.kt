/*
 * Extension functions that expose a Firestore Query as LiveData (deprecated, delegating to
 * FirestoreLiveDataManager), as a Flow of live snapshots, or as one-shot suspend reads. The Flow
 * path forwards each listener snapshot into a channel and converts it on the IO dispatcher. The
 * one-shot reads pass a snapshot to the converter and route any thrown error, including the
 * converter's own, to errorOccurred.
 */
package jp.cytaro.firenze.ext

import androidx.lifecycle.LiveData
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.Source
import jp.cytaro.firenze.entities.Entity
import jp.cytaro.firenze.firestore.FirestoreLiveDataManager
import jp.cytaro.firenze.firestore.ListConvertResult
import jp.cytaro.firenze.util.ConvertResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.tasks.await

/**
 * Joins each argument's toString with underscores, so tag("user", 42) gives "user_42".
 */
fun tag(vararg args: Any): String {
    return args.joinToString("_") { it.toString() }
}

@Deprecated("use asFlow(...).asLiveData(...)")
inline fun <reified T : Entity> Query.asLiveDataList(
    tag: String,
    noinline convertFunction: DocumentChange.() -> ListConvertResult<T>
): LiveData<List<T>> =
    FirestoreLiveDataManager.getQueryListLiveData(tag, this, convertFunction) as LiveData<List<T>>

@Deprecated("use asFlow(...).asLiveData(...)")
fun <T> Query.asLiveData(
    tag: String,
    convertFunction: DocumentChange.() -> ConvertResult<T>
): LiveData<T> = FirestoreLiveDataManager.getQueryLiveData(tag, this, convertFunction)

fun <T> Query.toFlow(
    converter: suspend (QuerySnapshot) -> T
): Flow<T> =
    callbackFlow {
        // A null snapshot or listener error is skipped without closing the flow.
        val registration = addSnapshotListener { snapshot, e ->
            if (snapshot == null || e != null) return@addSnapshotListener
            launch(Dispatchers.Main) {
                send(snapshot)
            }
        }
        // Suspends until the collector cancels, then removes the listener so it stops receiving
        // updates.
        awaitClose { registration.remove() }
    }.map {
        converter(it)
    }.flowOn(GlobalScope.coroutineContext + Dispatchers.IO)

// Reads the cache first, then tries the server within the timeout and falls back to the cached result.
suspend fun <T> Query.getWithTimeout(
    timeoutMillis: Long,
    converter: suspend (QuerySnapshot) -> T?,
    errorOccurred: suspend (e: Throwable) -> T?
): T? = try {
    // If the cache read throws, the server is queried with no timeout.
    converter(try {
        val snapshot = get(Source.CACHE).await()
        // Any server failure within this block, including the timeout, falls back to the cached
        // snapshot.
        try {
            withTimeout(timeoutMillis) {
                get(Source.SERVER).await()
            }
        } catch (e: Throwable) {
            snapshot
        }
    } catch (e: Throwable) {
        get(Source.SERVER).await()
    })
} catch (e: Throwable) {
    errorOccurred(e)
}

suspend fun <T> Query.getDefault(
    converter: suspend (QuerySnapshot) -> T?,
    errorOccurred: suspend (e: Throwable) -> T?
): T? = try {
    // With Source.DEFAULT, Firestore itself chooses between server and cache.
    converter(get(Source.DEFAULT).await())
} catch (e: Throwable) {
    errorOccurred(e)
}
