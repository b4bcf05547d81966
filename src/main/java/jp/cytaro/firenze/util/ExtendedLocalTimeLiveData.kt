/*
 * Combines hour and minute string LiveData into one ExtendedLocalTime, recomputing whenever either
 * source changes.
 */
package jp.cytaro.firenze.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import jp.cytaro.firenze.entities.ExtendedLocalTime

class ExtendedLocalTimeLiveData(hour: LiveData<String>, minute: LiveData<String>)
    : MediatorLiveData<ExtendedLocalTime>() {

    init {
        addSource(hour) { update(hour, minute) }
        addSource(minute) { update(hour, minute) }
    }

    private fun update(hour: LiveData<String>, minute: LiveData<String>) {
        val h = hour.value?.toInt()
        val m = minute.value?.toInt()
        // Nothing is published until both values are present, so the last combined value stays
        // meanwhile; e.g. "7" and "30" give (7, 30, 0).
        if (h != null && m != null) {
            this.value = ExtendedLocalTime(h, m, 0)
        }
    }

}
