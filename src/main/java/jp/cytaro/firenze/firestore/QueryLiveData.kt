/*
 * Turns each document change of a Firestore query into a value and posts it, so the LiveData holds
 * the result of the latest successful conversion. The listener is registered while the LiveData is
 * observed and removed when it becomes inactive or is closed. Errors and null snapshots are logged
 * and skipped.
 */
package jp.cytaro.firenze.firestore

import androidx.lifecycle.LiveData
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import jp.cytaro.firenze.util.ConvertResult
import jp.cytaro.firenze.util.ConvertResultType
import timber.log.Timber
import java.io.Closeable

/**
 * Firebaseの[Query]を処理して[DocumentChange]を[LiveData]に保持する[LiveData]。
 *
 * @param query Firestoreへのクエリ
 * @property tag ログへのタグ
 * @property convertFunction 変換用関数
 */
class QueryLiveData<T>(
        private val tag: String,
        private val query: Query,
        private val convertFunction: (DocumentChange) -> ConvertResult<T>
) : LiveData<T>(), Closeable {
    private var listenerRegistration: ListenerRegistration? = null

    override fun onActive() {
        super.onActive()
        listenerRegistration = query.addSnapshotListener { querySnapshot, firebaseFirestoreException ->
            if (firebaseFirestoreException != null) {
                if (Timber.treeCount() > 0) {
                    Timber.d(firebaseFirestoreException, "addSnapshotListener exception occurred.")
                }
                return@addSnapshotListener
            }
            if (querySnapshot == null) {
                if (Timber.treeCount() > 0) {
                    Timber.d("addSnapshotListener querySnapshot=null.")
                }
                return@addSnapshotListener
            }
            // Every successful change is posted in turn, and changes that fail conversion post
            // nothing. postValue keeps only the latest pending value, so if three changes in one
            // snapshot succeed, observers usually see just the third.
            querySnapshot.documentChanges
                    .map(convertFunction)
                    .filter { it.type == ConvertResultType.SUCCESS } // 成功のみフィルタリング
                    .forEach { postValue(it.value!!) }
        }
        if (Timber.treeCount() > 0) {
            Timber.d("Listener connected: tag=$tag")
        }
    }

    override fun onInactive() {
        super.onInactive()
        close()
    }

    /**
     * close can be called directly to detach early; onInactive also reaches it.
     */
    override fun close() {
        listenerRegistration?.remove()
        listenerRegistration = null
        if (Timber.treeCount() > 0) {
            Timber.d("Listener disconnected: tag=$tag")
        }
    }
}
