// Stand-in for Firebase Firestore (not served by any registry): the result of a query over in-memory documents.
package com.google.firebase.firestore

/**
 * The matching documents in query order. [documentChanges] lists what changed since the listener's
 * previous snapshot; for get() and a listener's first snapshot every document is ADDED.
 */
class QuerySnapshot internal constructor(
    private val rows: List<QueryDocumentSnapshot>,
    val documentChanges: List<DocumentChange>,
    val metadata: SnapshotMetadata
) : Iterable<QueryDocumentSnapshot> {

    val documents: List<DocumentSnapshot>
        get() = rows

    val isEmpty: Boolean
        get() = rows.isEmpty()

    fun size(): Int = rows.size

    override fun iterator(): Iterator<QueryDocumentSnapshot> = rows.iterator()
}
