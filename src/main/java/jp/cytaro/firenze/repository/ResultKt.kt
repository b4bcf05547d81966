/*
 * Helpers that wrap a value as a Success and map a Result's value while keeping the other states.
 */
package jp.cytaro.firenze.repository

fun <T> T.toResult(): Result.Success<T> = Result.Success(this)

/**
 * Only Success runs the function, Error keeps its exception, and Loading or NotFound become the
 * shared instances.
 */
fun <R, T> Result<R>.convert(convertFunction: (R) -> T): Result<T> =
        when (this) {
            is Result.Success -> convertFunction(value).toResult()
            is Result.Error -> Result.Error(exception)
            is Result.Loading -> Result.loading()
            is Result.NotFound -> Result.notFound()
        }

fun <R, T> Result<R>.convertSuccessOrNull(convertFunction: (R) -> T): T? =
        when (this) {
            is Result.Success -> convertFunction(value)
            else -> null
        }
