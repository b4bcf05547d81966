/*
 * Interprets a ValidationResult: only Ok counts as valid and only Validating as in progress, so
 * Empty and Fail satisfy neither check.
 */
package jp.cytaro.firenze.services

class Validator {

    enum class ValidationResult {
        Ok,
        Empty,
        Validating,
        Fail
    }

    fun isValid(validator: ValidationResult): Boolean {
        return when (validator) {
            ValidationResult.Ok -> true
            else -> false
        }
    }
    fun isValidating(validator: ValidationResult): Boolean {
        return when (validator) {
            ValidationResult.Validating -> true
            else -> false
        }
    }
}
