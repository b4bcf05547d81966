/*
 * Extension that boxes an Int into an IntParcelable for APIs that need a Parcelable.
 */
@file:JvmName("IntParcelableKt")

package jp.cytaro.firenze.util

fun Int.toParcelable(): IntParcelable {
    return IntParcelable(this)
}
