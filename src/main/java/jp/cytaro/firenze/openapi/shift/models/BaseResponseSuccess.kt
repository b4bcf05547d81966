package jp.cytaro.firenze.openapi.shift.models

import com.squareup.moshi.Json

/**
 * 共通パラメータ_成功時 共通レスポンス
 *
 * @param status Example: `success` ステータス(success: 成功, error: 失敗)
 * @param code Example: `200` ステータスコード(200, 4xx, 5xx)
 */
data class BaseResponseSuccess (

    /* ステータス(success: 成功, error: 失敗) */
    @Json(name = "status")
    val status: Status,

    /* ステータスコード(200, 4xx, 5xx) */
    @Json(name = "code")
    val code: Code

) {

    /**
     * ステータス(success: 成功, error: 失敗)
     *
     * Values: success
     */
    enum class Status(val value: kotlin.String){

        /**
         * Only "success" is listed, so Moshi fails to decode a body carrying any other status into
         * this type.
         */
        @Json(name = "success")
        success("success");
    }

    /**
     * ステータスコード(200, 4xx, 5xx)
     *
     * Values: _200
     */
    enum class Code(val value: kotlin.Int){

        @Json(name = "200")
        _200(200);
    }

}
