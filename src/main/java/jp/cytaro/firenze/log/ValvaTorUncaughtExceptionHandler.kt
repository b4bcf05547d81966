/*
 * Crash handler that logs an uncaught exception through Timber, then passes it on along a chain of
 * handlers. The predecessor is read once, when the instance is constructed, so the instance must
 * be built before it replaces the default. When there was no predecessor, it prints the stack
 * trace to standard error as the JVM does.
 */
package jp.cytaro.firenze.log

import timber.log.Timber

/**
 * Default uncaught exception handler, installed first thing in BaseApplication.onCreate.
 *
 * It logs the crash through Timber, then hands it to the handler that was the default when this
 * one was created (on Android the platform handler that ends the process; Crashlytics installs
 * its own in front of this one later).
 */
class ValvaTorUncaughtExceptionHandler : Thread.UncaughtExceptionHandler {

    /**
     * When the application is created again in the same process (as under Robolectric), the
     * current default is an earlier instance of this class; its own predecessor is taken so the
     * chain does not grow with every creation.
     */
    private val previousHandler: Thread.UncaughtExceptionHandler? =
        Thread.getDefaultUncaughtExceptionHandler().let {
            // Example: the default is A, and a first instance B takes A. A second instance C sees
            // B and takes B's A, so the chain stays C then A.
            if (it is ValvaTorUncaughtExceptionHandler) it.previousHandler else it
        }

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        // A failure while logging must not keep the crash from reaching the previous handler.
        runCatching {
            if (Timber.treeCount() > 0) {
                Timber.e(throwable, "Uncaught exception in thread \"${thread.name}\"")
            }
        }
        val handler = previousHandler
        if (handler != null) {
            handler.uncaughtException(thread, throwable)
        } else {
            // Same output as the JVM gives when no default handler is set.
            System.err.print("Exception in thread \"${thread.name}\" ")
            throwable.printStackTrace(System.err)
        }
    }
}
