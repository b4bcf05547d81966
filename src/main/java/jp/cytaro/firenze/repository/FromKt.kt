/*
 * Maps From onto Firestore Source; MEMORY has no equivalent, so it throws
 * IllegalArgumentException.
 */
@file:JvmName("FromKt")

package jp.cytaro.firenze.repository

import com.google.firebase.firestore.Source

fun From.toFirestoreSource() = when (this) {
    From.AUTO -> Source.DEFAULT
    From.REMOTE -> Source.SERVER
    From.LOCAL_STORAGE -> Source.CACHE
    else -> throw IllegalArgumentException("Invalid: $this")
}
