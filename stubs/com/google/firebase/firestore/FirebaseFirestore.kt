// Stand-in for Firebase Firestore (not served by any registry): in-memory documents for this process.
package com.google.firebase.firestore

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Timestamp

/**
 * One store per process. Documents live in [docs] keyed by their full path; collections are
 * implied by the paths. Every write runs under [lock], then each live listener is re-checked and,
 * when its result changed, a fresh snapshot is posted to the main looper.
 */
class FirebaseFirestore private constructor() {

    internal val lock = Any()
    internal val docs = LinkedHashMap<String, Map<String, Any?>>()
    private val watches = mutableListOf<Watch>()

    fun collection(collectionPath: String): CollectionReference {
        // Empty segments are dropped, so a doubled slash is accepted here, while Firestore rejects
        // it.
        val path = FirestoreValues.normalizePath(collectionPath)
        require(path.isNotEmpty() && path.split('/').size % 2 == 1) {
            "Invalid collection reference. Collection references must have an odd number of segments, but $collectionPath has ${path.split('/').size}"
        }
        return CollectionReference(this, path)
    }

    fun document(documentPath: String): DocumentReference {
        val path = FirestoreValues.normalizePath(documentPath)
        require(path.isNotEmpty() && path.split('/').size % 2 == 0) {
            "Invalid document reference. Document references must have an even number of segments, but $documentPath has ${path.split('/').size}"
        }
        return DocumentReference(this, path)
    }

    /** Runs [updateFunction] at once under the store lock; its writes are applied together or not at all. */
    fun <TResult> runTransaction(updateFunction: Transaction.Function<TResult>): Task<TResult> {
        synchronized(lock) {
            val transaction = Transaction(this)
            val result = try {
                // The function runs exactly once; Firestore may run it again when documents it
                // read change before the commit.
                updateFunction.apply(transaction)
            } catch (e: Exception) {
                return Tasks.forException(e)
            }
            val error = commit(transaction.writes)
            // The task is complete on return, whereas Firestore runs the transaction in the
            // background.
            return if (error == null) Tasks.forResult(result) else Tasks.forException(error)
        }
    }

    // ---- store internals -----------------------------------------------------------------------

    /** Forgets every document and listener, as a new process's store would. */
    internal fun clear() = synchronized(lock) {
        docs.clear()
        watches.onEach { it.active = false }.clear()
    }

    internal fun write(write: Write): Task<Void> {
        val error = commit(listOf(write))
        return if (error == null) Tasks.forResult<Void>(null) else Tasks.forException(error)
    }

    /** Applies [writes] atomically. Returns the failure (nothing written) or null. */
    internal fun commit(writes: List<Write>): Exception? {
        synchronized(lock) {
            val now = Timestamp.now()
            val staged = LinkedHashMap<String, Map<String, Any?>>()
            for (write in writes) {
                val current = staged[write.path] ?: docs[write.path]
                staged[write.path] = when (write) {
                    is SetWrite -> {
                        // An arrayUnion or arrayRemove value makes normalize throw
                        // IllegalArgumentException out of the set() call here, though Firestore
                        // accepts both in set().
                        val data = FirestoreValues.normalizeFields(write.data, now)
                        if (write.merge && current != null) FirestoreValues.deepMerge(current, data) else data
                    }
                    is UpdateWrite -> {
                        if (current == null) {
                            // Firestore reports this with the code NOT_FOUND; here the code
                            // appears only in the message.
                            return FirebaseFirestoreException("NOT_FOUND: No document to update: ${write.path}")
                        }
                        val value = write.value as? FieldValue.ArrayChange
                        val stored = value?.let { change ->
                            val items = (FirestoreValues.lookup(write.path, current, write.field) as? List<*>).orEmpty()
                            val elements = change.elements.map { FirestoreValues.normalize(it, now) }
                            if (change.remove) items - elements.toSet() else items + elements.filter { it !in items }.distinct()
                        } ?: FirestoreValues.normalize(write.value, now)
                        FirestoreValues.setField(current, write.field, stored)
                    }
                }
            }
            docs.putAll(staged)
            watches.toList().forEach { it.refresh() }
            return null
        }
    }

    internal fun documentSnapshot(path: String, fromCache: Boolean): DocumentSnapshot = synchronized(lock) {
        DocumentSnapshot(this, path, docs[path]?.let { FirestoreValues.deepCopy(it) }, SnapshotMetadata(fromCache))
    }

    internal fun querySnapshot(query: Query, fromCache: Boolean): QuerySnapshot = synchronized(lock) {
        buildQuerySnapshot(emptyList(), query.evaluate(docs), fromCache)
    }

    internal fun listen(path: String, listener: EventListener<DocumentSnapshot>): ListenerRegistration =
        register(DocumentWatch(path, listener))

    internal fun listen(query: Query, listener: EventListener<QuerySnapshot>): ListenerRegistration =
        register(QueryWatch(query, listener))

    private fun register(watch: Watch): ListenerRegistration {
        synchronized(lock) {
            watches.add(watch)
            watch.refresh()
        }
        return object : ListenerRegistration {
            override fun remove() {
                watch.active = false
                synchronized(lock) { watches.remove(watch) }
            }
        }
    }

    private fun buildQuerySnapshot(
        previous: List<Pair<String, Map<String, Any?>>>,
        rows: List<Pair<String, Map<String, Any?>>>,
        fromCache: Boolean
    ): QuerySnapshot {
        val metadata = SnapshotMetadata(fromCache)
        fun snap(row: Pair<String, Map<String, Any?>>) =
            QueryDocumentSnapshot(this, row.first, FirestoreValues.deepCopy(row.second), metadata)
        val oldRows = previous.toMap()
        val newRows = rows.toMap()
        val changes = mutableListOf<DocumentChange>()
        previous.filter { it.first !in newRows }
            .forEach { changes.add(DocumentChange(DocumentChange.Type.REMOVED, snap(it))) }
        rows.forEach { row ->
            val old = oldRows[row.first]
            when {
                !oldRows.containsKey(row.first) -> changes.add(DocumentChange(DocumentChange.Type.ADDED, snap(row)))
                old != row.second -> changes.add(DocumentChange(DocumentChange.Type.MODIFIED, snap(row)))
            }
        }
        return QuerySnapshot(rows.map { snap(it) }, changes, metadata)
    }

    private abstract class Watch {
        @Volatile
        var active = true

        /** Called under the store lock: posts a snapshot when the watched result changed. */
        abstract fun refresh()

        fun deliver(block: () -> Unit) {
            Handler(Looper.getMainLooper()).post { if (active) block() }
        }
    }

    private inner class DocumentWatch(
        private val path: String,
        private val listener: EventListener<DocumentSnapshot>
    ) : Watch() {
        private var fired = false
        private var last: Map<String, Any?>? = null

        override fun refresh() {
            val now = docs[path]
            if (fired && now == last) return
            fired = true
            last = now
            val snapshot = DocumentSnapshot(
                this@FirebaseFirestore, path, now?.let { FirestoreValues.deepCopy(it) }, SnapshotMetadata(false)
            )
            deliver { listener.onEvent(snapshot, null) }
        }
    }

    private inner class QueryWatch(
        private val query: Query,
        private val listener: EventListener<QuerySnapshot>
    ) : Watch() {
        private var last: List<Pair<String, Map<String, Any?>>>? = null

        override fun refresh() {
            val rows = query.evaluate(docs)
            val previous = last
            if (previous != null && previous == rows) return
            last = rows
            val snapshot = buildQuerySnapshot(previous ?: emptyList(), rows, false)
            deliver { listener.onEvent(snapshot, null) }
        }
    }

    companion object {
        private val store by lazy { FirebaseFirestore() }

        /**
         * No Firebase app has to be initialized first, unlike Firestore, whose getInstance throws
         * without a default app.
         */
        @JvmStatic
        fun getInstance(): FirebaseFirestore = store
    }
}

internal sealed class Write(val path: String)

internal class SetWrite(path: String, val data: Map<String, Any?>, val merge: Boolean) : Write(path)

internal class UpdateWrite(path: String, val field: String, val value: Any?) : Write(path)
