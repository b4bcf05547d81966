/*
 * Formats a token as an HTTP bearer credential by prefixing "Bearer ".
 */
package jp.valvator.app.core.data.ext

fun String.toBearer(): String {
    return "Bearer $this"
}
