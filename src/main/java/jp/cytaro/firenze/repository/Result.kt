/*
 * Models a loaded value as one of four states: loading, not found, a value or a failure. The
 * deprecated constructors push callers toward the companion's single shared Loading and NotFound
 * instances.
 */
package jp.cytaro.firenze.repository

sealed class Result<out T> {
    class Loading<T> @Deprecated(
            message = "Use Result.loading",
            replaceWith = ReplaceWith("Result.loading<T>()")
    ) constructor() : Result<T>() {
        override fun toString() = "Loading()"
    }

    class NotFound<T> @Deprecated(
            message = "Use Result.notFound",
            replaceWith = ReplaceWith("Result.loading<T>()")
    ) constructor() : Result<T>() {
        override fun toString() = "NotFound()"
    }

    data class Success<T>(val value: T) : Result<T>()
    data class Error<T>(val exception: Throwable) : Result<T>()

    companion object {
        @Suppress("DEPRECATION")
        private val loading = Loading<Any>()
        private val notFound = NotFound<Any>()

        /**
         * The unchecked cast works because Loading and NotFound hold no value of type T.
         */
        @Suppress("UNCHECKED_CAST")
        fun <T> loading(): Loading<T> = loading as Loading<T>

        @Suppress("UNCHECKED_CAST")
        fun <T> notFound(): NotFound<T> = notFound as NotFound<T>
    }
}
