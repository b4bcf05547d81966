// Stand-in for Firebase Firestore (not served by any registry): handle of a snapshot listener.
package com.google.firebase.firestore

interface ListenerRegistration {
    /** Stops the listener; snapshots already posted but not yet delivered are dropped. */
    fun remove()
}
