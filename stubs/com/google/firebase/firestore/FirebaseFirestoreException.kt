// Stand-in for Firebase Firestore (not served by any registry): the error a failed Firestore task carries.
package com.google.firebase.firestore

import com.google.firebase.FirebaseException

/**
 * Carries only a message; Firestore's exception also has a Code such as NOT_FOUND.
 */
class FirebaseFirestoreException(message: String) : FirebaseException(message)
