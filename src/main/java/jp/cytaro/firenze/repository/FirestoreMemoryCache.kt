package jp.cytaro.firenze.repository

import java.util.concurrent.TimeUnit

/**
 * Thread-safe memory cache for T with expiry
 *
 * @param defaultFreshMillis default duration in millis for doc to expire
 */
class FirestoreMemoryCache<T : Any> (
    private val defaultFreshMillis: Long = TimeUnit.HOURS.toMillis(1),
) {
    /**
     * Convenience form, so 30 and MINUTES give a default freshness of 1,800,000 ms.
     */
    constructor(value: Long, unit: TimeUnit) : this(unit.toMillis(value))

    private data class CacheData<T>(
        val data: T,
        val cachedAt: Long,
    )

    private val map: MutableMap<String, CacheData<T>> = mutableMapOf()

    /*
        Be careful with using freshMillis with Source.CACHE
     */
    @Synchronized
    operator fun get(
        key: String,
        freshMillis: Long = defaultFreshMillis,
    ): T? {
        val now = System.currentTimeMillis()

        return map[key]?.let {
            // An entry stays fresh strictly before cachedAt + freshMillis; with freshMillis 0
            // every read misses.
            if (it.cachedAt + freshMillis > now) {
                it.data
            } else {
                // Expired entries are dropped on read, so the map only shrinks when keys are read
                // or removed.
                map.remove(key)
                null
            }
        }
    }

    @Synchronized
    fun getAll(
        freshMillis: Long = defaultFreshMillis
    ): List<T> {
        // iterate over a copy because get() removes expired entries
        return map.keys.toList().mapNotNull { get(it, freshMillis) }
    }

    @Synchronized
    fun cache(key: String, user: T) {
        // Caching again under the same key replaces the value and restarts its freshness window.
        map[key] = CacheData(user, System.currentTimeMillis())
    }

    @Synchronized
    fun remove(key: String): T? {
        return map.remove(key)?.data
    }
}
