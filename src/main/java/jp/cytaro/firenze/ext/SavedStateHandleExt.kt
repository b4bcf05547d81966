/*
 * Builds LiveData backed by a SavedStateHandle. getCachedLiveData passes a source and a
 * saved-state LiveData to CachedLiveData. getLiveDataIntMap stores an Int-keyed map as two
 * parallel ArrayLists under key+"_KEY" and key+"_VALUE". The returned MutableLiveData restores the
 * map from those lists when it is built and rewrites both lists on each setValue.
 */
package jp.cytaro.firenze.ext

import android.os.Parcelable

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import java.util.ArrayList

fun <T> SavedStateHandle.getCachedLiveData(key: String, source: LiveData<T>, initialValue: T): LiveData<T> = CachedLiveData(
    source, getLiveData(key, initialValue)
)

/**
 * With no initial value, the saved LiveData has a value only if the handle already holds one for
 * key.
 */
fun <T> SavedStateHandle.getCachedLiveData(key: String, source: LiveData<T>): LiveData<T> =
    CachedLiveData(
        source, getLiveData(key)
    )

fun <V : Parcelable> SavedStateHandle.getLiveDataIntMap(key: String, initial: Map<Int, V>): MutableLiveData<Map<Int, V>> {
    // Keys are sorted so the values list lines up by index; {3:a, 1:b} becomes keys [1, 3] and
    // values [b, a].
    val keyList: ArrayList<Int> = initial.keys.sorted().toArrayList()
    val valueList: ArrayList<V> = keyList.map { initial[it] ?: error("") }.toArrayList()
    // getLiveData uses the initial lists only when the key is absent, so restored lists take
    // precedence.
    val keyLiveData = getLiveData(key + "_KEY", keyList)
    val valueLiveData = getLiveData(key + "_VALUE", valueList)
    return object : MutableLiveData<Map<Int, V>>() {
        init {
            val savedKeys = keyLiveData.value
            val savedValues = valueLiveData.value
            if (savedKeys != null && savedValues != null) {
                // zip pairs the lists by index and stops at the shorter one; keys [1, 3] with
                // values [b, a] give {1:b, 3:a}.
                super.setValue(savedKeys.zip(savedValues).toMap())
            }
        }

        override fun setValue(m: Map<Int, V>?) {
            if (m != null) {
                val newKeyList = m.keys.sorted().toArrayList()
                val newValueList = newKeyList.map { m[it] ?: error("") }.toArrayList()
                // Both saved lists are updated before super.setValue, so saved state matches what
                // observers see.
                keyLiveData.value = newKeyList
                valueLiveData.value = newValueList
            } else {
                keyLiveData.value = null
                valueLiveData.value = null
            }
            super.setValue(m)
        }
    }
}

/**
 * Copies the collection into a java.util.ArrayList, the type passed to getLiveData above.
 */
private fun <E> Collection<E>.toArrayList(): ArrayList<E> = ArrayList(this)
