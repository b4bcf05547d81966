/*
 * Wraps a value so that it can be taken out only once.
 */
package jp.cytaro.firenze.util

open class Event<T>(val content: T, protected var consumed: Boolean) {

    constructor(content: T) : this(content, false)

    init {
        // 未消費のイベントは内容を持たなければならない
        check(content != null || consumed)
    }

    /**
     * Returns content on the first call and marks it consumed; every later call returns null.
     */
    internal fun notConsumedYet(): T? =
        if (consumed) {
            null
        } else {
            consumed = true
            content
        }

}
