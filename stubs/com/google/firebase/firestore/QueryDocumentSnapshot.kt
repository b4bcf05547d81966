// Stand-in for Firebase Firestore (not served by any registry): a document returned by a query (always exists).
package com.google.firebase.firestore

class QueryDocumentSnapshot internal constructor(
    firestore: FirebaseFirestore,
    path: String,
    fields: Map<String, Any?>,
    metadata: SnapshotMetadata
) : DocumentSnapshot(firestore, path, fields, metadata)
