/*
 * Checks login and password-change form input, reporting Empty, Fail or Ok.
 */
package jp.cytaro.firenze.services

class ValvaTorValidator {
    companion object {
        fun validate(password: String?, repeatedPassword: String?): Validator.ValidationResult {
            // Emptiness is checked first, so an empty field gives Empty even when the two differ;
            // e.g. "abc" and "abd" give Fail.
            if (password.isNullOrEmpty() || repeatedPassword.isNullOrEmpty()) {
                return Validator.ValidationResult.Empty
            }
            if (password != repeatedPassword) {
                return Validator.ValidationResult.Fail
            }
            return Validator.ValidationResult.Ok
        }
        fun validate(company: String?, loginID: String?, password: String?): Validator.ValidationResult {
            // No format or length is checked; any three non-empty strings are Ok.
            if (company.isNullOrEmpty() || loginID.isNullOrEmpty() || password.isNullOrEmpty()) {
                return Validator.ValidationResult.Empty
            }
            return Validator.ValidationResult.Ok
        }
    }
}
