// Stand-in for Firebase Firestore (not served by any registry): sentinel values resolved when written.
package com.google.firebase.firestore

/**
 * Only serverTimestamp, arrayUnion and arrayRemove exist; Firestore's delete() and increment()
 * have no counterpart.
 */
abstract class FieldValue internal constructor() {

    /** Replaced by Timestamp.now() of the write that stores it. */
    internal object ServerTimestamp : FieldValue()

    /** Adds the elements missing from the stored array, or removes every copy of them. */
    internal class ArrayChange(val elements: List<Any?>, val remove: Boolean) : FieldValue()

    companion object {
        @JvmStatic
        fun serverTimestamp(): FieldValue = ServerTimestamp

        @JvmStatic
        fun arrayUnion(vararg elements: Any?): FieldValue = ArrayChange(elements.toList(), remove = false)

        @JvmStatic
        fun arrayRemove(vararg elements: Any?): FieldValue = ArrayChange(elements.toList(), remove = true)
    }
}
