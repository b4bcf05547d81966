// Stand-in for Firebase Firestore (not served by any registry): a read of one in-memory document.
package com.google.firebase.firestore

import com.google.firebase.Timestamp

/**
 * The document's data at the time it was read. [fields] is null when the document does not exist.
 * Integers read back as Long and floating point numbers as Double.
 */
open class DocumentSnapshot internal constructor(
    internal val firestore: FirebaseFirestore,
    internal val path: String,
    internal val fields: Map<String, Any?>?,
    val metadata: SnapshotMetadata
) {
    /** Server timestamps are resolved when written, so every behaviour reads the same value. */
    enum class ServerTimestampBehavior {
        /**
         * Only ESTIMATE exists; Firestore also has NONE and PREVIOUS.
         */
        ESTIMATE
    }

    val id: String
        get() = path.substringAfterLast('/')

    @Suppress("UNCHECKED_CAST")
    val data: Map<String, Any>?
        get() = fields as Map<String, Any>?

    fun exists(): Boolean = fields != null

    /** True when the (possibly dotted) field is present, even with a null value. */
    fun contains(field: String): Boolean = FirestoreValues.lookup(path, fields, field) !== FirestoreValues.MISSING

    /** The value of a (possibly dotted) field, or null when absent. */
    operator fun get(field: String): Any? =
        FirestoreValues.lookup(path, fields, field).takeIf { it !== FirestoreValues.MISSING }

    /**
     * A value of another type throws ClassCastException here, where Firestore throws a
     * RuntimeException naming the field.
     */
    fun getString(field: String): String? = get(field) as String?

    fun getLong(field: String): Long? = (get(field) as Number?)?.toLong()

    fun getBoolean(field: String): Boolean? = get(field) as Boolean?

    fun getTimestamp(field: String, serverTimestampBehavior: ServerTimestampBehavior): Timestamp? =
        get(field) as Timestamp?

    override fun toString(): String = "DocumentSnapshot{key=$path, metadata=$metadata, data=$fields}"
}
