/*
 * Pairs a conversion outcome with its value; success and fail carry the given value, while ignore
 * always carries null.
 */
package jp.cytaro.firenze.util

data class ConvertResult<T>(val type : ConvertResultType, val value : T?) {

    companion object {
        fun <T> success(value : T) =
            ConvertResult(ConvertResultType.SUCCESS, value)
        fun <T> fail(value : T) =
            ConvertResult(ConvertResultType.FAIL, value)
        fun <T> ignore() =
            ConvertResult<T>(ConvertResultType.IGNORE, null)
    }

}
