/*
 * Wraps an optional sync step and a database LiveData query into one MediatorLiveData, running
 * them in a caller-given coroutine context and logging failures instead of throwing.
 */
package jp.cytaro.firenze.shift.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

private fun <T> getLiveDataWrapper(syncFunction: suspend () -> Unit, dbGetFunction: () -> LiveData<T>, coroutineContext: CoroutineContext, forceGet: Boolean): MediatorLiveData<T> {
    val data = MediatorLiveData<T>()
    // Returns at once with an empty MediatorLiveData, and values appear only after this launched
    // work attaches the source.
    CoroutineScope(coroutineContext).launch {
        if (forceGet) {
            runCatching {
                syncFunction()
            }.onFailure {
                if (Timber.treeCount() > 0) {
                    Timber.w(it, "getLiveDataWrapper error. Catch in your syncFunction!")
                }
            }
        }
        kotlin.runCatching {
            val data2 = dbGetFunction()
            // addSource must run on the main thread.
            withContext(Dispatchers.Main) {
                data.addSource(data2) {
                    // Equal values are dropped so observers are not notified twice.
                    if (it != data.value) {
                        data.value = it
                    }
                }
            }
        }.onFailure {
            if (Timber.treeCount() > 0) {
                Timber.w(it, "getLiveDataWrapper error. Catch in your dbGetFunction!")
            }
        }
    }
    return data
}
