/*
 * Lists feedback states, whose strings are constructor parameters, not properties.
 */
package jp.cytaro.firenze.entities

enum class FeedbackStatus(value: String) {
    NOT_DONE("not_done"),
    DONE("done"),
    NOT_SENDING("not_sending");

}
