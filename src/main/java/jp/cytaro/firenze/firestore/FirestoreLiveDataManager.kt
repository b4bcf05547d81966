/*
 * Caches Firestore-backed LiveData so that repeat requests share one listener: document LiveData
 * is keyed by path, and query LiveData is keyed by the caller's tag. Each getter returns the
 * cached instance or builds and stores a new one, then keeps it active for ten minutes with a
 * no-op observer. Public methods are synchronized, so only one caller touches the maps at a time.
 * reset() closes and removes the cached document and query-list entries.
 */
package jp.cytaro.firenze.firestore

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.Query

import java.util.LinkedHashMap
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

import jp.cytaro.firenze.entities.Entity
import jp.cytaro.firenze.util.ConvertResult

object FirestoreLiveDataManager {

    /**
     * Keyed by document path; a later call for the same path gets the first instance, and its
     * convertFunction is ignored.
     */
    private val pathToLiveData = LinkedHashMap<String, DocumentReferenceLiveData<*>>()

    private val tagToQueryListLiveData = LinkedHashMap<String, QueryListLiveData<out Entity>>()

    private val tagToQueryLiveData = LinkedHashMap<String, QueryLiveData<*>>()

    /**
     * A single thread runs every scheduled observer removal.
     */
    private val executorService = Executors.newSingleThreadScheduledExecutor()

    @Synchronized
    fun <T> getQueryListLiveData(
        documentReference: DocumentReference,
        convertFunction: suspend (DocumentSnapshot) -> ConvertResult<T>
    ): DocumentReferenceLiveData<T> {
        val path = documentReference.path

        val liveData = if (pathToLiveData.containsKey(path)) {
            pathToLiveData[path] as DocumentReferenceLiveData<T>
        } else {
            DocumentReferenceLiveData(documentReference, convertFunction).also {
                pathToLiveData[path] = it
            }
        }

        forceActivate(liveData)

        return liveData
    }

    /**
     * Each call adds its own observer and removes only that one, so repeated gets within ten
     * minutes stack observers and extend how long the listener stays attached.
     */
    private fun forceActivate(liveData: LiveData<*>) {
        // 何もしないobserver
        val observer = Observer<Any> {
            // do nothing
        }

        // observer追加するだけで通信は始まる
        liveData.observeForever(observer)

        // 10分後に切断する処理のスケジューリング
        executorService.schedule({
            liveData.removeObserver(observer)
        }, 10L, TimeUnit.MINUTES)
    }

    @Synchronized
    fun <T : Entity> getQueryListLiveData(
        tag: String,
        query: Query,
        convertFunction: (DocumentChange) -> ListConvertResult<T>
    ): QueryListLiveData<out Entity> {

        // The tag alone is the key, so a second call with the same tag but a different query gets
        // the first query's LiveData.
        val liveData = if (tagToQueryListLiveData.containsKey(tag)) {
            tagToQueryListLiveData[tag] as QueryListLiveData<T>
        } else {
            QueryListLiveData(tag, query, convertFunction).also {
                tagToQueryListLiveData[tag] = it
            }
        }

        forceActivate(liveData)

        return liveData
    }

    @Synchronized
    fun <T> getQueryLiveData(
        tag: String,
        query: Query,
        convertFunction: (DocumentChange) -> ConvertResult<T>
    ): QueryLiveData<T> {

        val liveData = if (tagToQueryLiveData.containsKey(tag)) {
            tagToQueryLiveData[tag] as QueryLiveData<T>
        } else {
            QueryLiveData(tag, query, convertFunction).also {
                tagToQueryLiveData[tag] = it
            }
        }

        forceActivate(liveData)

        return liveData
    }

    @Synchronized
    fun reset() {
        pathToLiveData.forEach {
            it.value.close()
        }
        pathToLiveData.clear()
        tagToQueryListLiveData.forEach {
            it.value.close()
        }
        tagToQueryListLiveData.clear()
    }
}
