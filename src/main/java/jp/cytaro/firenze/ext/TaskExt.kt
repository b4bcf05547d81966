package jp.cytaro.firenze.ext

import com.google.android.gms.tasks.Task

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Blocks the calling thread until the task succeeds; only a success listener is added, so failure
 * waits out the timeout and then the !! throws.
 */
fun <T> Task<T>.awaitInThread(): T {
    val latch = CountDownLatch(1)
    var element: T? = null
    this.addOnSuccessListener {
        element = it
        latch.countDown()
    }
    // The limit is 10000 seconds, close to 2.8 hours.
    latch.await(10000L, TimeUnit.SECONDS)
    return element!!
}
