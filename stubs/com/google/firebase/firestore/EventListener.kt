// Stand-in for Firebase Firestore (not served by any registry): snapshot listener callback.
package com.google.firebase.firestore

/** Called on the main looper; [error] is always null for the in-memory store. */
fun interface EventListener<T> {
    fun onEvent(value: T?, error: FirebaseFirestoreException?)
}
