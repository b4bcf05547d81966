/*
 * Outcome kinds stored in ConvertResult: success, failure, or ignored.
 */
package jp.cytaro.firenze.util

enum class ConvertResultType {
    SUCCESS, FAIL, IGNORE
}
