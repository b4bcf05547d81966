// Stand-in for Cloud Storage's UploadTask: a Task of TaskSnapshot (delegating to a
// TaskCompletionSource) that also reports progress to OnProgressListeners on the main thread.
package com.google.firebase.storage

import android.app.Activity
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.concurrent.Executor

/**
 * Has no pause, resume or cancel and no getSnapshot, unlike the real UploadTask, which extends
 * StorageTask and offers them, so isCanceled stays false here and canceled listeners never run.
 */
class UploadTask internal constructor() : Task<UploadTask.TaskSnapshot>() {

    class TaskSnapshot internal constructor(
        val bytesTransferred: Long,
        val totalByteCount: Long,
        val uploadSessionUri: Uri?,
    ) {
        override fun toString(): String = "TaskSnapshot($bytesTransferred/$totalByteCount)"
    }

    private val source = TaskCompletionSource<TaskSnapshot>()
    private val task: Task<TaskSnapshot> = source.task
    private val progressListeners = mutableListOf<OnProgressListener<in TaskSnapshot>>()
    private var lastProgress: TaskSnapshot? = null
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /** Adds a listener for progress; it first gets the latest progress, if any. */
    fun addOnProgressListener(listener: OnProgressListener<in TaskSnapshot>): UploadTask {
        val latest = synchronized(progressListeners) {
            progressListeners.add(listener)
            lastProgress
        }
        if (latest != null) mainHandler.post { listener.onProgress(latest) }
        return this
    }

    internal fun progress(snapshot: TaskSnapshot) {
        val listeners = synchronized(progressListeners) {
            lastProgress = snapshot
            progressListeners.toList()
        }
        listeners.forEach { l -> mainHandler.post { l.onProgress(snapshot) } }
    }

    internal fun succeed(snapshot: TaskSnapshot) {
        source.setResult(snapshot)
    }

    internal fun fail(e: Exception) {
        source.setException(e)
    }

    override fun isComplete(): Boolean = task.isComplete

    override fun isSuccessful(): Boolean = task.isSuccessful

    override fun isCanceled(): Boolean = task.isCanceled

    override fun getResult(): TaskSnapshot = task.result

    override fun <X : Throwable> getResult(exceptionType: Class<X>): TaskSnapshot = task.getResult(exceptionType)

    override fun getException(): Exception? = task.exception

    override fun addOnSuccessListener(listener: OnSuccessListener<in TaskSnapshot>): UploadTask =
        apply { task.addOnSuccessListener(listener) }

    override fun addOnSuccessListener(activity: Activity, listener: OnSuccessListener<in TaskSnapshot>): UploadTask =
        apply { task.addOnSuccessListener(activity, listener) }

    override fun addOnSuccessListener(executor: Executor, listener: OnSuccessListener<in TaskSnapshot>): UploadTask =
        apply { task.addOnSuccessListener(executor, listener) }

    override fun addOnFailureListener(listener: OnFailureListener): UploadTask =
        apply { task.addOnFailureListener(listener) }

    override fun addOnFailureListener(activity: Activity, listener: OnFailureListener): UploadTask =
        apply { task.addOnFailureListener(activity, listener) }

    override fun addOnFailureListener(executor: Executor, listener: OnFailureListener): UploadTask =
        apply { task.addOnFailureListener(executor, listener) }

    override fun addOnCompleteListener(listener: OnCompleteListener<TaskSnapshot>): UploadTask =
        apply { task.addOnCompleteListener(listener) }

    override fun addOnCompleteListener(activity: Activity, listener: OnCompleteListener<TaskSnapshot>): UploadTask =
        apply { task.addOnCompleteListener(activity, listener) }

    override fun addOnCompleteListener(executor: Executor, listener: OnCompleteListener<TaskSnapshot>): UploadTask =
        apply { task.addOnCompleteListener(executor, listener) }

    override fun addOnCanceledListener(listener: OnCanceledListener): UploadTask =
        apply { task.addOnCanceledListener(listener) }

    override fun addOnCanceledListener(activity: Activity, listener: OnCanceledListener): UploadTask =
        apply { task.addOnCanceledListener(activity, listener) }

    override fun addOnCanceledListener(executor: Executor, listener: OnCanceledListener): UploadTask =
        apply { task.addOnCanceledListener(executor, listener) }

    override fun <R> continueWith(continuation: Continuation<TaskSnapshot, R>): Task<R> =
        task.continueWith(continuation)

    override fun <R> continueWith(executor: Executor, continuation: Continuation<TaskSnapshot, R>): Task<R> =
        task.continueWith(executor, continuation)

    override fun <R> continueWithTask(continuation: Continuation<TaskSnapshot, Task<R>>): Task<R> =
        task.continueWithTask(continuation)

    override fun <R> continueWithTask(executor: Executor, continuation: Continuation<TaskSnapshot, Task<R>>): Task<R> =
        task.continueWithTask(executor, continuation)

    override fun <R> onSuccessTask(continuation: SuccessContinuation<TaskSnapshot, R>): Task<R> =
        task.onSuccessTask(continuation)

    override fun <R> onSuccessTask(executor: Executor, continuation: SuccessContinuation<TaskSnapshot, R>): Task<R> =
        task.onSuccessTask(executor, continuation)
}

/** Stand-in for Cloud Storage's OnProgressListener. */
fun interface OnProgressListener<T> {
    fun onProgress(snapshot: T)
}
