// Stand-in for Firebase Firestore (not served by any registry): a collection of in-memory documents.
package com.google.firebase.firestore

class CollectionReference internal constructor(
    firestore: FirebaseFirestore,
    path: String
) : Query(firestore, path) {

    /** A reference with a new random 20-character id; nothing is written until set(). */
    fun document(): DocumentReference = document(FirestoreValues.autoId())

    /** [documentPath] is relative to this collection and may contain slashes. */
    fun document(documentPath: String): DocumentReference = firestore.document("$collectionPath/$documentPath")
}
