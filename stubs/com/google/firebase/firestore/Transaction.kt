// Stand-in for Firebase Firestore (not served by any registry): reads and buffered writes of runTransaction.
package com.google.firebase.firestore

/** Reads see the store as it is; writes are applied together when the update function returns. */
class Transaction internal constructor(private val firestore: FirebaseFirestore) {

    internal val writes = mutableListOf<Write>()

    fun interface Function<TResult> {
        fun apply(transaction: Transaction): TResult
    }

    /**
     * Reads are allowed after writes, unlike Firestore, which requires every read to come before
     * the first write.
     */
    fun get(documentRef: DocumentReference): DocumentSnapshot = firestore.documentSnapshot(documentRef.path, false)

    fun set(documentRef: DocumentReference, data: Map<String, Any?>): Transaction {
        writes.add(SetWrite(documentRef.path, data, merge = false))
        return this
    }

    fun set(documentRef: DocumentReference, data: Map<String, Any?>, options: SetOptions): Transaction {
        writes.add(SetWrite(documentRef.path, data, merge = options.merge))
        return this
    }
}
