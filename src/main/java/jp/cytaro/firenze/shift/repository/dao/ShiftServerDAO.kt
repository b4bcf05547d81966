package jp.cytaro.firenze.shift.repository.dao

/**
 * Prefixes a token for an Authorization header, e.g. "abc" becomes "Bearer abc".
 */
fun String.toBearer(): String = "Bearer $this"
