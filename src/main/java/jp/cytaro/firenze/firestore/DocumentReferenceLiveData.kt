/*
 * Exposes one Firestore document as LiveData. A snapshot listener is attached while the LiveData
 * has active observers and is removed when it loses them or when close() is called. Each snapshot
 * is converted by the supplied function on a background dispatcher, and the result is posted on
 * the main thread. Errors and null snapshots are only logged, so observers keep the last value.
 */
package jp.cytaro.firenze.firestore

import androidx.lifecycle.LiveData

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration

import java.io.Closeable

import jp.cytaro.firenze.util.ConvertResult
import jp.cytaro.firenze.util.ConvertResultType

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

class DocumentReferenceLiveData<T>(
    private val documentReference: DocumentReference,
    private val convertFunction: suspend (DocumentSnapshot) -> ConvertResult<T>
) : LiveData<T>(), Closeable {

    /**
     * Non-null only while a listener is attached; close() clears it so that a later onActive
     * attaches a fresh one.
     */
    private var listenerRegistration: ListenerRegistration? = null

    override fun onActive() {
        super.onActive()

        listenerRegistration = documentReference.addSnapshotListener { snapshot: DocumentSnapshot?, exception: FirebaseFirestoreException? ->
            if (exception != null) {
                // 通信エラー
                if (Timber.treeCount() > 0) {
                    Timber.d(exception, "addSnapshotListener exception occurred.")
                }
                return@addSnapshotListener
            }

            if (snapshot == null) {
                // スナップショットなし
                if (Timber.treeCount() > 0) {
                    Timber.d(exception as Throwable?, "addSnapshotListener querySnapshot=null.")
                }
                return@addSnapshotListener
            }

            // The suspendable conversion runs on IO; assigning value must happen on the main
            // thread, which is why the code switches context below.
            GlobalScope.launch(Dispatchers.IO) {
                val result = convertFunction(snapshot)

                // Result types other than SUCCESS and FAIL leave the current value untouched.
                when (result.type) {
                    ConvertResultType.SUCCESS,
                    ConvertResultType.FAIL -> {
                        // SuccessとFailは同一の処理にしている
                        withContext(Dispatchers.Main) {
                            value = result.value
                        }
                    }
                    else -> {
                        // 何もしない
                    }
                }
            }
        }

        if (Timber.treeCount() > 0) {
            Timber.d("Listener connected: path=${documentReference.path}")
        }
    }

    override fun onInactive() {
        super.onInactive()

        // Detaching on inactivity stops reads while nobody observes; the next onActive attaches
        // the listener again.
        close()
    }

    override fun close() {
        listenerRegistration?.remove()
        listenerRegistration = null

        if (Timber.treeCount() > 0) {
            Timber.d("Listener disconnected: path=${documentReference.path}")
        }
    }

}
