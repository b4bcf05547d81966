// Stand-in for Firebase Firestore (not served by any registry): sentinel values resolved when written.
package com.google.firebase.firestore

abstract class FieldValue internal constructor() {

    /** Replaced by Timestamp.now() of the write that stores it. */
    internal object ServerTimestamp : FieldValue()

    companion object {
        @JvmStatic
        fun serverTimestamp(): FieldValue = ServerTimestamp
    }
}
