package jp.cytaro.firenze.openapi.shift.models

import com.squareup.moshi.Json

/**
 * お知らせ履歴レスポンス
 *
 * @param status Example: `success` ステータス(success: 成功, error: 失敗)
 * @param code Example: `200` ステータスコード(200, 4xx, 5xx)
 */
data class NotificationHistoriesResponse (

    /* ステータス(success: 成功, error: 失敗) */
    @Json(name = "status")
    val status: Status,

    /* ステータスコード(200, 4xx, 5xx) */
    @Json(name = "code")
    val code: Code,

    @Json(name = "data")
    val `data`: NotificationHistoriesResponseAllOfData? = null

) {

    /**
     * ステータス(success: 成功, error: 失敗)
     *
     * Values: success
     */
    enum class Status(val value: kotlin.String){

        /**
         * This type only decodes the success status. Any other status string fails to decode.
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

        /**
         * The code is matched as the name "200", not through the Int value. Codes other than 200
         * fail to decode.
         */
        @Json(name = "200")
        _200(200);
    }

}
