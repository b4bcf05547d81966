/*
 * Relays a source LiveData and copies each of its values into a cache. Until the source first
 * emits, the cache is a mediator source, so an already cached value is shown at once. The first
 * source value removes the cache as a source. From then on, while this has active observers, a
 * do-nothing observer stays registered on the cache, and it is removed when this becomes inactive.
 */
package jp.cytaro.firenze.ext

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * Viewを阻害しないようなDataにするためのCachedLiveData
 */
internal class CachedLiveData<T>(
    source: LiveData<T>,
    private val cache: MutableLiveData<T>
) : MediatorLiveData<T>() {

    private var isCacheObserved = false

    private val cacheObserver = Observer<T> {}

    private var isCacheInSource = true

    init {
        addSource(source) {
            // This branch runs only on the first source emission, because the flag is never set
            // back to true.
            if (isCacheInSource) {
                removeSource(cache)
                isCacheInSource = false
                // onActive has already run at this point, and it skipped registering the observer
                // while the cache was still a source, so it is registered here instead.
                if (hasActiveObservers()) {
                    setCacheObserver()
                }
            }
            // Each source value goes to this and to the cache, and this value is set first.
            value = it
            cache.value = it
        }

        addSource(cache) {
            value = it
        }
    }

    override fun onActive() {
        super.onActive()
        setCacheObserver()
    }

    override fun onInactive() {
        super.onInactive()
        unsetCacheObserver()
    }

    private fun setCacheObserver() {
        // Both flags prevent a second observeForever and prevent observing the cache while it is
        // still a mediator source.
        if (!isCacheInSource && !isCacheObserved) {
            cache.observeForever(cacheObserver)
            isCacheObserved = true
        }
    }

    private fun unsetCacheObserver() {
        if (!isCacheInSource && isCacheObserved) {
            cache.removeObserver(cacheObserver)
            isCacheObserved = false
        }
    }
}
