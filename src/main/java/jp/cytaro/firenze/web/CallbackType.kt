/*
 * Names WebView page events a callback may report, plus NOTHING.
 */
package jp.cytaro.firenze.web

enum class CallbackType {
    ON_PAGE_STARTED,
    ON_RECEIVED_ERROR,
    ON_PAGE_FINISHED,
    NOTHING
}
