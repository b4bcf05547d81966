/*
 * Keeps a list of entities from a Firestore query by applying each snapshot's document changes to
 * the previous list. While the LiveData is observed, a snapshot listener is registered. Each
 * change goes through the caller's converter, whose ListConvertResult says whether to upsert,
 * delete or ignore an id. Observers are notified only for the first snapshot or when the map
 * actually changed, with sameness judged by Entity.isSame. Losing all observers, or calling close,
 * removes the listener.
 */
package jp.cytaro.firenze.firestore

import androidx.lifecycle.LiveData
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import jp.cytaro.firenze.entities.Entity
import timber.log.Timber
import java.io.Closeable

/**
 * [Query]のリスト出力に変換する[LiveData]。関数は[DocumentChange]の行数分呼ばれる。
 * このLiveDataのリスト出力は、[DocumentChange]の変化に応じて基本リスト内のデータを更新しますが、
 * 前回と同じリスト内容の場合は通知されないようになっています。
 * 前回と同じ内容になるかどうかは[Entity.isSame]とIDで決まります。
 *
 * @param query Firestoreへのクエリ
 * @property tag ログへのタグ
 * @property convertFunction 変換用関数
 */
class QueryListLiveData<T : Entity>(
        private val tag: String,
        private val query: Query,
        private val convertFunction: (DocumentChange) -> ListConvertResult<T>
) : LiveData<List<T>>(), Closeable {
    private var listenerRegistration: ListenerRegistration? = null

    override fun onActive() {
        super.onActive()
        listenerRegistration = query.addSnapshotListener { querySnapshot, firebaseFirestoreException ->
            if (firebaseFirestoreException != null) {
                // エラー発生
                if (Timber.treeCount() > 0) {
                    Timber.d(firebaseFirestoreException, "addSnapshotListener exception occurred.")
                }
                // The callback returns without touching the list, so observers keep the last
                // value.
                return@addSnapshotListener
            }
            if (querySnapshot == null) {
                if (Timber.treeCount() > 0) {
                    Timber.d("addSnapshotListener querySnapshot=null.")
                }
                return@addSnapshotListener
            }
            convert(querySnapshot, convertFunction)
        }
        if (Timber.treeCount() > 0) {
            Timber.d("Listener connected: tag=$tag")
        }
    }

    private fun convert(querySnapshot: QuerySnapshot,
                        convertFunction: (DocumentChange) -> ListConvertResult<T>) {
        // 変更後のエンティティリストをMapに変換(変更前の前回のリストはvalueに入っている）
        val entityMap = HashMap<String?, T>((value ?: listOf()).map { it.entityID to it }.toMap())
        var changed = false
        querySnapshot.documentChanges.forEach {
            val result = convertFunction(it)
            when(result.processType) {
                ProcessType.UPSERT -> {
                    // A missing entry yields null, which is not true, so new ids are inserted.
                    // Existing entries are replaced only when isSame says they differ. For UPSERT,
                    // value must be non-null.
                    if (entityMap[result.id]?.isSame(result.value!!) != true) {
                        // 前回のエンティティとは異なるor前回エンティティが存在しない場合
                        entityMap[result.id] = result.value!!
                        changed = true  // entityMapが変更された
                    }
                }
                ProcessType.DELETE -> {
                    // Deleting an id that is not in the map leaves changed false.
                    if (entityMap.containsKey(result.id)) {
                        // あるエンティティを見つけたので削除
                        entityMap.remove(result.id)
                        changed = true // entityMapが変更された
                    }
                }
                ProcessType.IGNORE -> {
                    // 何もしない
                }
            }
        }
        // The value is null before the first snapshot, so the first snapshot is always emitted,
        // even if it is empty. setValue needs the main thread, which is where Firestore delivers
        // snapshot callbacks by default.
        if (value == null || changed) {
            setValue(entityMap.values.toList())
        }
    }

    override fun onInactive() {
        super.onInactive()
        close()
    }

    override fun close() {
        listenerRegistration?.remove()
        listenerRegistration = null
        if (Timber.treeCount() > 0) {
            Timber.d("Listener disconnected: tag=$tag")
        }
    }
}
