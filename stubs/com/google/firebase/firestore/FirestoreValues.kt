// Stand-in for Firebase Firestore (not served by any registry): value rules shared by the in-memory store.
package com.google.firebase.firestore

import com.google.firebase.Timestamp
import java.util.Date

/**
 * How values are stored, read and compared. Stored values are Long, Double, Boolean, String,
 * Timestamp, DocumentReference, null, List and Map (String keys); Int becomes Long, Float becomes
 * Double and Date becomes Timestamp, as Firestore returns them.
 */
internal object FirestoreValues {

    /** Field name used for the document id (FieldPath.documentId()). */
    const val DOC_ID = "__name__"

    /** Returned by [lookup] when a field is absent. */
    val MISSING = Any()

    private const val ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"

    fun autoId(): String = (1..20).map { ID_CHARS.random() }.joinToString("")

    fun normalizePath(path: String): String = path.split('/').filter { it.isNotEmpty() }.joinToString("/")

    fun normalizeFields(data: Map<String, Any?>, now: Timestamp?): Map<String, Any?> =
        LinkedHashMap<String, Any?>().also { out -> data.forEach { (k, v) -> out[k] = normalize(v, now) } }

    /** Converts a written value to its stored form; [now] replaces FieldValue.serverTimestamp(). */
    fun normalize(value: Any?, now: Timestamp? = null): Any? = when (value) {
        // GeoPoint, Blob and plain objects fall to the final branch and throw, though Firestore
        // stores them, mapping an object's properties to fields.
        null, is String, is Boolean, is Long, is Double, is Timestamp, is DocumentReference -> value
        is Int -> value.toLong()
        is Short -> value.toLong()
        is Byte -> value.toLong()
        is Float -> value.toDouble()
        is Date -> Timestamp(value)
        is FieldValue -> when {
            value === FieldValue.ServerTimestamp && now != null -> now
            else -> throw IllegalArgumentException("FieldValue.serverTimestamp() can only be used with set() and update()")
        }
        is Map<*, *> -> LinkedHashMap<String, Any?>().also { out ->
            value.forEach { (k, v) ->
                require(k is String) { "Map keys must be strings, got $k" }
                out[k] = normalize(v, now)
            }
        }
        is Collection<*> -> value.map { normalize(it, now) }
        is Array<*> -> value.map { normalize(it, now) }
        is Enum<*> -> value.name
        else -> throw IllegalArgumentException("Unsupported value type for Firestore: ${value.javaClass.name}")
    }

    /** A fresh copy of maps and lists, so snapshot data never shares structure with the store. */
    fun deepCopy(data: Map<String, Any?>): Map<String, Any?> =
        LinkedHashMap<String, Any?>().also { out -> data.forEach { (k, v) -> out[k] = copyValue(v) } }

    private fun copyValue(value: Any?): Any? = when (value) {
        is Map<*, *> -> LinkedHashMap<Any?, Any?>().also { out -> value.forEach { (k, v) -> out[k] = copyValue(v) } }
        is List<*> -> value.mapTo(ArrayList()) { copyValue(it) }
        else -> value
    }

    /** SetOptions.merge(): nested maps are merged, every other value replaces the old one. */
    fun deepMerge(old: Map<String, Any?>, new: Map<String, Any?>): Map<String, Any?> {
        val out = LinkedHashMap(old)
        new.forEach { (k, v) ->
            val existing = out[k]
            @Suppress("UNCHECKED_CAST")
            out[k] = if (v is Map<*, *> && existing is Map<*, *>) {
                deepMerge(existing as Map<String, Any?>, v as Map<String, Any?>)
            } else v
        }
        return out
    }

    /** update(field, value): a dotted field ("a.b") sets a nested value, creating maps on the way. */
    fun setField(data: Map<String, Any?>, field: String, value: Any?): Map<String, Any?> {
        val head = field.substringBefore('.')
        val out = LinkedHashMap(data)
        if (head == field) {
            out[field] = value
        } else {
            @Suppress("UNCHECKED_CAST")
            val inner = out[head] as? Map<String, Any?> ?: emptyMap()
            out[head] = setField(inner, field.substringAfter('.'), value)
        }
        return out
    }

    /** The value at a (possibly dotted) field, the id for [DOC_ID], or [MISSING]. */
    fun lookup(path: String, data: Map<String, Any?>?, field: String): Any? {
        if (field == DOC_ID) return path.substringAfterLast('/')
        var current: Any? = data ?: return MISSING
        for (segment in field.split('.')) {
            val map = current as? Map<*, *> ?: return MISSING
            if (!map.containsKey(segment)) return MISSING
            current = map[segment]
        }
        return current
    }

    private fun typeRank(value: Any?): Int = when (value) {
        null -> 0
        is Boolean -> 1
        is Number -> 2
        is Timestamp -> 3
        is String -> 4
        is DocumentReference -> 6
        is List<*> -> 8
        is Map<*, *> -> 9
        else -> 10
    }

    fun sameType(a: Any?, b: Any?): Boolean = typeRank(a) == typeRank(b)

    fun equal(a: Any?, b: Any?): Boolean = sameType(a, b) && compare(a, b) == 0

    /** Firestore's value order: null < booleans < numbers < timestamps < strings < references < arrays < maps. */
    fun compare(a: Any?, b: Any?): Int {
        val rankA = typeRank(a)
        val rankB = typeRank(b)
        if (rankA != rankB) return rankA.compareTo(rankB)
        // Strings compare by UTF-16 code unit here, while Firestore orders them by UTF-8 bytes,
        // which can differ for characters outside the Basic Multilingual Plane.
        return when (a) {
            is Boolean -> a.compareTo(b as Boolean)
            is Number -> {
                b as Number
                // NaN sorts above every other number here, while Firestore puts it below all of
                // them.
                if (a is Long && b is Long) a.compareTo(b) else a.toDouble().compareTo(b.toDouble())
            }
            is Timestamp -> a.compareTo(b as Timestamp)
            is String -> a.compareTo(b as String)
            is DocumentReference -> a.path.compareTo((b as DocumentReference).path)
            is List<*> -> {
                b as List<*>
                for (i in 0 until minOf(a.size, b.size)) {
                    val r = compare(a[i], b[i])
                    if (r != 0) return r
                }
                a.size.compareTo(b.size)
            }
            is Map<*, *> -> {
                val entriesA = a.entries.sortedBy { it.key.toString() }
                val entriesB = (b as Map<*, *>).entries.sortedBy { it.key.toString() }
                for (i in 0 until minOf(entriesA.size, entriesB.size)) {
                    val byKey = entriesA[i].key.toString().compareTo(entriesB[i].key.toString())
                    if (byKey != 0) return byKey
                    val byValue = compare(entriesA[i].value, entriesB[i].value)
                    if (byValue != 0) return byValue
                }
                entriesA.size.compareTo(entriesB.size)
            }
            else -> 0
        }
    }
}
