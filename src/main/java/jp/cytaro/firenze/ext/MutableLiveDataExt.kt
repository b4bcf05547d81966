/*
 * Exposes a MutableLiveData as read-only LiveData, returning the same instance.
 */
package jp.cytaro.firenze.ext

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

fun <T : Any> MutableLiveData<T>.asLiveData(): LiveData<T> {
    return this
}
