// Stand-in for Firebase Firestore (not served by any registry): one in-memory document by path.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * Writes reach the in-memory store before the task is returned, so set() and update() tasks are
 * already complete, whereas Firestore completes them when the server acknowledges the write.
 */
class DocumentReference internal constructor(
    internal val firestore: FirebaseFirestore,
    val path: String
) {
    val id: String
        get() = path.substringAfterLast('/')

    /** [collectionPath] is relative to this document and may contain slashes. */
    fun collection(collectionPath: String): CollectionReference = firestore.collection("$path/$collectionPath")

    fun get(): Task<DocumentSnapshot> = get(Source.DEFAULT)

    /** Everything is held in memory, so each source reads the same data; CACHE marks it as from cache. */
    fun get(source: Source): Task<DocumentSnapshot> =
        Tasks.forResult(firestore.documentSnapshot(path, source == Source.CACHE))

    /** Replaces the whole document. */
    fun set(data: Map<String, Any?>): Task<Void> = firestore.write(SetWrite(path, data, merge = false))

    /** With SetOptions.merge() only the given fields change (nested maps are merged). */
    fun set(data: Map<String, Any?>, options: SetOptions): Task<Void> =
        firestore.write(SetWrite(path, data, merge = options.merge))

    /** Fails with FirebaseFirestoreException (NOT_FOUND) when the document does not exist. */
    fun update(field: String, value: Any?): Task<Void> = firestore.write(UpdateWrite(path, field, value))

    fun update(fieldPath: FieldPath, value: Any?): Task<Void> = update(fieldPath.name, value)

    fun addSnapshotListener(listener: EventListener<DocumentSnapshot>): ListenerRegistration =
        firestore.listen(path, listener)

    override fun toString(): String = "DocumentReference($path)"
}
