// Stand-in for Firebase Firestore (not served by any registry): one document's change between query snapshots.
package com.google.firebase.firestore

/**
 * No oldIndex or newIndex here, unlike Firestore's DocumentChange.
 */
class DocumentChange internal constructor(
    val type: Type,
    val document: QueryDocumentSnapshot
) {
    enum class Type {
        ADDED,
        MODIFIED,
        REMOVED
    }
}
