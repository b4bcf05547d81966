/*
 * Kinds of shift read by Moshi, where each constant's value repeats its JSON name.
 */
package jp.cytaro.firenze.shift.repository.api.response

import com.squareup.moshi.Json

enum class ShiftType(val value: kotlin.String) {

  @Json(name = "work")
  WORK("work"),

  @Json(name = "desired_holiday")
  DESIRED_HOLIDAY("desired_holiday"),

  @Json(name = "public_holiday")
  PUBLIC_HOLIDAY("public_holiday"),

  @Json(name = "paid_holiday")
  PAID_HOLIDAY("paid_holiday");

  /**
   * Returns the wire text, so PAID_HOLIDAY prints as "paid_holiday".
   */
  override fun toString(): kotlin.String {
    return value
  }

}
