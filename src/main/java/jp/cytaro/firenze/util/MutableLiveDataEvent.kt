package jp.cytaro.firenze.util

import androidx.lifecycle.MutableLiveData

/**
 * MutableLiveDataEvent
 *
 * LiveDataにEventを渡したい場合に使用する。
 *
 * Example:
 * val liveData = MutableLiveDataEvent<Int>()
 * liveData.setRawValue(1)  // LiveDataに1を渡す
 * liveData.postRawValue(1) // LiveDataに1を発火させる
 *
 */
class MutableLiveDataEvent<T> : MutableLiveData<Event<T>> {

    constructor() : super()

    /**
     * Observers receive this initial Event as soon as they start observing.
     */
    constructor(value: T) : super(Event(value))

    /**
     * Appropriate for any thread.
     */
    fun postRawValue(value: T) {
        // If several posts arrive before the main thread runs, LiveData delivers only the last
        // one.
        postValue(Event(value))
    }

    /**
     * Only appropriate for main thread.
     */
    fun setRawValue(value: T) {
        // LiveData.setValue throws when called off the main thread.
        setValue(Event(value))
    }
}
