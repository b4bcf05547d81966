/*
 * Exposes a Firestore query as LiveData whose value comes from a suspending converter. A snapshot
 * listener is attached when the LiveData gains an active observer and removed when it loses them.
 * Each non-null snapshot is converted on the IO dispatcher and posted back.
 */
package jp.cytaro.firenze.firestore

import androidx.lifecycle.LiveData
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * [Query]をもとにしたアクティブなクエリ監視機能を持つ[LiveData]。
 */
class FirestoreQueryLiveData<T> internal constructor(
        private val query: Query,
        private val convertFunc: suspend (QuerySnapshot) -> T
) : LiveData<T>() {
    private var registration: ListenerRegistration? = null

    override fun onActive() {
        super.onActive()
        // Clearing first means a repeated activation never leaves an earlier listener attached.
        destroyRegistration()
        registration = query.addSnapshotListener { value, e ->
            if (e != null) {
                if (Timber.treeCount() > 0) {
                    Timber.v(e, "Exception occurred.")
                }
            }
            if (value == null) {
                if (Timber.treeCount() > 0) {
                    Timber.e("snapshot is null")
                }
                return@addSnapshotListener
            }
            GlobalScope.launch(Dispatchers.IO) {
                // postValue is needed because the conversion runs off the main thread.
                postValue(this@FirestoreQueryLiveData.convertFunc(value))
            }
        }
    }

    override fun onInactive() {
        super.onInactive()
        destroyRegistration()
    }

    private fun destroyRegistration() {
        registration?.remove()
        registration = null
    }
}
