/*
 * Maps the stored status strings to enum constants, with UNDEFINED as the fallback.
 */
package jp.cytaro.firenze.entities

enum class ShiftRequestRequirementStatus(val value: String) {
    ACCEPTING("accepting"),
    EXPIRED_PREFERRED_DEADLINE("expired_preferred_deadline"),
    EXPIRED_DEADLINE("expired_deadline"),
    UNDEFINED("undefined");

    companion object {
        fun from(value: String): ShiftRequestRequirementStatus {
            // Unknown, differently cased or empty strings all yield UNDEFINED.
            return values().firstOrNull { it.value == value } ?: UNDEFINED
        }
    }
}
