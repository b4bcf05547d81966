/*
 * Lists shift request statuses with their string values; from() matches the exact, case-sensitive
 * value and falls back to UNDEFINED.
 */
package jp.cytaro.firenze.shift.repository.entity

enum class ShiftRequestStatus(val value: String) {
    SUBMIT("submit"),
    OVERDUE_SUBMIT("overdue_submit"),
    UNDEFINED("undefined");

    companion object {
        fun from(value: String): ShiftRequestStatus {
            return values().find { it.value == value } ?: UNDEFINED
        }
    }
}
