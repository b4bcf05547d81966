// Stand-in for Firebase Firestore (not served by any registry): a field path for queries.
package com.google.firebase.firestore

/**
 * A name containing a dot splits into two parts here; Firestore keeps each given name whole.
 */
class FieldPath private constructor(internal val name: String) {
    companion object {
        /** Matches the document id in whereIn. */
        @JvmStatic
        fun documentId(): FieldPath = FieldPath(FirestoreValues.DOC_ID)

        /** A nested field given part by part; the store reads it as the dotted name. */
        @JvmStatic
        fun of(vararg fieldNames: String): FieldPath = FieldPath(fieldNames.joinToString("."))
    }
}
