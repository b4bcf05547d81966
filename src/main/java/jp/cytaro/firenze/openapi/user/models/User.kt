/*
 * User profile with its shops; unannotated fields use their property names as JSON keys, the
 * others use snake_case keys, and isJurisdiction is read as an Int.
 */
package jp.cytaro.firenze.openapi.user.models

import com.squareup.moshi.Json

data class User(
    val id: Int,
    @Json(name = "display_name")
    val displayName: String,
    @Json(name = "first_name")
    val firstName: String,
    @Json(name = "last_name")
    val lastName: String,
    @Json(name = "is_jurisdiction")
    val isJurisdiction: Int,
    val company: String,
    val shops: List<Shop>
)
