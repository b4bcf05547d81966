/*
 * Counts pending work by unique string tags and publishes true while any tag is held, false when
 * none are; the tag set can be written to a Parcel and rebuilt.
 */
package jp.cytaro.firenze.util

import android.os.Parcel

import androidx.lifecycle.LiveData

import java.util.UUID

class ProgressBarLiveData(set: Set<String> = emptySet()) : LiveData<Boolean>() {
    private val set = HashSet(set)

    @Synchronized
    fun increment(tag: String = UUID.randomUUID().toString()): String {
        set.add(tag)
        value = set.isNotEmpty()
        return tag
    }

    @Synchronized
    fun decrement(tag: String) {
        set.remove(tag)
        value = set.isNotEmpty()
    }

    @Synchronized
    fun reset() {
        set.clear()
        value = set.isNotEmpty()
    }

    @Synchronized
    fun writeToParcel(parcel: Parcel) {
        parcel.writeStringList(set.toList())
    }

    companion object {
        fun fromParcel(parcel: Parcel): ProgressBarLiveData {
            val list = ArrayList<String>()
            parcel.readStringList(list)
            return ProgressBarLiveData(list.toSet())
        }
    }
}
