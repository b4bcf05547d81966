/*
 * Models an asynchronously loaded value as loading, loaded or failed; Loaded and Error compare by
 * content.
 */
package jp.cytaro.firenze.home.feature

/**
 * State of a value that is loaded asynchronously: still loading, loaded, or failed.
 *
 * Shared by the home screen and the coupon screens; callers match on the three cases.
 */
sealed interface LoadingState<out T> {

    /**
     * Nothing has been loaded yet.
     */
    class Loading<out T> : LoadingState<T> {
        /**
         * Any two Loading instances are equal, so states built with a fresh Loading() still
         * compare equal to each other.
         */
        override fun equals(other: Any?): Boolean = other is Loading<*>
        /**
         * One hash for every instance, which keeps it consistent with equals.
         */
        override fun hashCode(): Int = javaClass.hashCode()
        override fun toString(): String = "Loading"
    }

    /**
     * The load finished with [values].
     */
    data class Loaded<out T>(val values: T) : LoadingState<T>

    /**
     * The load failed; [throwable] is the cause when one is known.
     */
    data class Error<out T>(val throwable: Throwable? = null) : LoadingState<T>
}
