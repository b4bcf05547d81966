/*
 * Logging helpers over Timber that downgrade expected failures to debug level. wd and ed each
 * return at once when no tree is planted. Then they compare the throwable's exact class with the
 * given list: a match logs at debug level, and anything else logs as a warning or an error.
 * createLogParameters and print build and render ordered key-value context for messages.
 */
package jp.cytaro.firenze.log

import timber.log.Timber

/**
 * Logs a failure as a warning, or at debug level when its class is one of [ignoreExceptions].
 *
 * The list names the failures that are expected (network, TLS and API errors), so they stay out
 * of the warnings. Matching is by exact class, which is why callers list subclasses such as
 * SSLHandshakeException next to SSLException. The message is built only when a tree is planted.
 */
fun wd(t: Throwable, vararg ignoreExceptions: Class<out Throwable?>, message: () -> String) {
    if (Timber.treeCount() == 0) {
        return
    }
    if (t.isOneOf(ignoreExceptions)) {
        Timber.d(t, message())
    } else {
        Timber.w(t, message())
    }
}

/**
 * Receiver form of [wd]: `e.wd(*IGNORE_EXCEPTIONS) { "..." }`.
 */
@JvmName("wdReceiver")
fun Throwable.wd(vararg ignoreExceptions: Class<out Throwable?>, message: () -> String) {
    // The spread passes the received array on as the vararg; the lambda is named because it
    // follows the vararg inside the parentheses.
    wd(this, *ignoreExceptions, message = message)
}

/**
 * Logs a failure as an error, or at debug level when its class is one of [ignoreExceptions]
 * (matched by exact class, as in [wd]).
 *
 * Errors are also sent to the server by [ValvaTorTimberTree], so expected failures belong in
 * [ignoreExceptions]. The message is built only when a tree is planted.
 */
fun ed(
    t: Throwable,
    ignoreExceptions: Array<out Class<out Throwable?>> = emptyArray(),
    message: () -> String
) {
    if (Timber.treeCount() == 0) {
        return
    }
    // ed takes an Array rather than a vararg, and its default is empty, so a call without a list
    // always logs at error level.
    if (t.isOneOf(ignoreExceptions)) {
        Timber.d(t, message())
    } else {
        Timber.e(t, message())
    }
}

/**
 * Builds the parameters passed along a sign-in so that its failure logs can say who was signing
 * in, e.g. `createLogParameters("companyKey" to key, "accountID" to id)`. Order is kept.
 */
fun createLogParameters(vararg parameters: Pair<String, Any>): Map<String, Any> =
    linkedMapOf(*parameters)

/**
 * Formats parameters from [createLogParameters] for a log message, e.g.
 * "companyKey=abc, accountID=123"; null gives an empty string.
 */
fun print(logParameters: Map<String, Any>?): String =
    logParameters?.entries?.joinToString(", ") { (key, value) -> "$key=$value" } ?: ""

/**
 * An empty list never matches.
 */
private fun Throwable.isOneOf(classes: Array<out Class<out Throwable?>>): Boolean =
    classes.any { it == javaClass }
