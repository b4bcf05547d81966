/*
 * Maps the JSON status text "success" to its single enum entry.
 */
package jp.cytaro.firenze.openapi

import com.squareup.moshi.Json

/**
 * リクエスト結果のステータス
 *
 * Values: success
 */
enum class Status (val value: kotlin.String){

    @Json(name = "success")
    success("success")
}
