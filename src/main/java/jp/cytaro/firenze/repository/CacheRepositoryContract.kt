/*
 * Gives access to a cached file for a cache owner on a caller-supplied coroutine context, either
 * as LiveData or as a nullable Flow; refresh defaults to false.
 */
package jp.cytaro.firenze.repository

import androidx.lifecycle.LiveData
import jp.cytaro.firenze.entities.CacheFile
import jp.cytaro.firenze.entities.CacheOwner
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow

interface CacheRepositoryContract {
    fun get(cacheOwner: CacheOwner, coroutineContext: CoroutineContext, refresh: Boolean = false) :LiveData<CacheFile>
    fun getWithFlow(cacheOwner: CacheOwner, coroutineContext: CoroutineContext, refresh: Boolean = false) :Flow<CacheFile?>
}
