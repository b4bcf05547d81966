/*
 * Lists the kinds of regular shift; Moshi matches each JSON string to a constant through its @Json
 * name.
 */
package jp.cytaro.firenze.shift.repository.api.response

import com.squareup.moshi.Json

enum class RegularShiftType(val value: String) {
    @Json(name = "work")
    WORK("work"),
    @Json(name = "desired_holiday")
    DESIRED_HOLIDAY("desired_holiday"),
    @Json(name = "public_holiday")
    PUBLIC_HOLIDAY("public_holiday"),
    @Json(name = "paid_holiday")
    PAID_HOLIDAY("paid_holiday"),
    @Json(name = "undefined")
    UNDEFINED("undefined");

    /**
     * Returns the wire string rather than the constant name, so string templates and logs show the
     * JSON form, such as "paid_holiday".
     */
    override fun toString(): String {
        return value
    }
}
