package jp.cytaro.firenze.ext

import com.google.android.gms.tasks.Task

import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Blocks the calling thread until the task completes; a failure or cancellation is rethrown.
 */
fun <T> Task<T>.awaitInThread(): T {
    val latch = CountDownLatch(1)
    var element: T? = null
    this.addOnCompleteListener {
        if (it.isSuccessful) element = it.result
        latch.countDown()
    }
    // The limit is 10000 seconds, close to 2.8 hours.
    latch.await(10000L, TimeUnit.SECONDS)
    if (this.isCanceled) throw CancellationException("Task was cancelled")
    this.exception?.let { throw it }
    return element!!
}
