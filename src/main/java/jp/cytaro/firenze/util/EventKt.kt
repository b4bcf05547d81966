/*
 * Helpers for LiveData that carries Event values.
 */
@file:JvmName("EventKt")

package jp.cytaro.firenze.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

fun <T> T.toMutableLiveDataEvent() = MutableLiveDataEvent(this)

fun <T> LiveData<Event<T>>.observeEvent(owner: LifecycleOwner, observer: Observer<T>) {
    // The consumed flag lives on the Event itself, so with several observers only the first one to
    // see an event receives it.
    observe(owner, Observer<Event<T>> { event -> event.notConsumedYet()?.let { observer.onChanged(it) } })
}
