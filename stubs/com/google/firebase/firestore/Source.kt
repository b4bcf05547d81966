// Stand-in for Firebase Firestore (not served by any registry): where get() reads from.
package com.google.firebase.firestore

/** All three read the same in-memory data; CACHE only marks the snapshot as from cache. */
enum class Source {
    DEFAULT,
    SERVER,
    CACHE
}
