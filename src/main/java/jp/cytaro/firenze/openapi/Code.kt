/*
 * Maps the JSON result code "200" to one enum entry holding 200.
 */
package jp.cytaro.firenze.openapi

import com.squareup.moshi.Json

/**
 * リクエスト結果を示すコード
 *
 * Values: _200
 */
enum class Code (val value: Int){

    @Json(name = "200")
    _200(200)
}
