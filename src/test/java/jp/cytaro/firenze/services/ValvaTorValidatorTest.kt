/*
 * Checks both ValvaTorValidator.validate overloads: the three-field sign-in check and the
 * two-field password-confirmation check.
 */
package jp.cytaro.firenze.services

import org.junit.Assert.assertEquals
import org.junit.Test

/** The field checks that gate sign-in and the password change. */
class ValvaTorValidatorTest {

    @Test
    fun signInNeedsCompanyKeyLoginIdAndPassword() {
        // An empty string or a null in any of the three fields gives Empty, not Fail.
        assertEquals(Validator.ValidationResult.Ok, ValvaTorValidator.validate("acme", "staff01", "secret"))
        assertEquals(Validator.ValidationResult.Empty, ValvaTorValidator.validate("", "staff01", "secret"))
        assertEquals(Validator.ValidationResult.Empty, ValvaTorValidator.validate("acme", null, "secret"))
        assertEquals(Validator.ValidationResult.Empty, ValvaTorValidator.validate("acme", "staff01", ""))
    }

    @Test
    fun passwordChangeNeedsTheSameValueTwice() {
        assertEquals(Validator.ValidationResult.Ok, ValvaTorValidator.validate("n3w-pass", "n3w-pass"))
        // Two non-empty values that differ give Fail, while an empty confirmation gives Empty.
        assertEquals(Validator.ValidationResult.Fail, ValvaTorValidator.validate("n3w-pass", "n3w-pas"))
        assertEquals(Validator.ValidationResult.Empty, ValvaTorValidator.validate("n3w-pass", ""))
    }
}
