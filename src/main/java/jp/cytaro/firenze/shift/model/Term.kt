/*
 * Date range whose startDate and endDate simply return from and to.
 */
package jp.cytaro.firenze.shift.model

/**
 * An inclusive range of shift days, from startDate through endDate.
 */
data class Term(val from: Date, val to: Date) {
    val startDate: Date
        get() = from

    val endDate: Date
        get() = to
}
