/*
 * Wraps a single User object under the JSON key "user".
 */
package jp.cytaro.firenze.openapi.user.models

data class MeResponse(
    val user: User
)
