/*
 * Wraps a lambda as a lifecycle Observer that passes on each emitted value.
 */
package jp.cytaro.firenze.talk.talk_room

import androidx.lifecycle.Observer

fun <T> talkRoomObserver(function: (T) -> Unit) = Observer<T> { function(it) }
