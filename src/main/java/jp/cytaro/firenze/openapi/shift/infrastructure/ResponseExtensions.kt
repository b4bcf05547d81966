package jp.cytaro.firenze.openapi.shift.infrastructure

import okhttp3.Response

/**
 * True for a 1xx status.
 */
fun isInformational(response: Response): Boolean = response.code in 100..199

/**
 * True for a 3xx status, including 304 which OkHttp's own isRedirect leaves out.
 */
fun isRedirection(response: Response): Boolean = response.code in 300..399

/**
 * True for a 4xx status.
 */
fun isClientError(response: Response): Boolean = response.code in 400..499
