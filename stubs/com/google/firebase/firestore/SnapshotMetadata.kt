// Stand-in for Firebase Firestore (not served by any registry): where a snapshot came from.
package com.google.firebase.firestore

/** [isFromCache] is true only for get(Source.CACHE); get() with DEFAULT/SERVER and listeners report false. */
class SnapshotMetadata internal constructor(val isFromCache: Boolean) {
    override fun toString(): String = "SnapshotMetadata{isFromCache=$isFromCache}"
}
