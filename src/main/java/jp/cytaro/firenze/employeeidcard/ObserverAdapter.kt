package jp.cytaro.firenze.employeeidcard

import androidx.lifecycle.Observer

/**
 * Observer adapter
 *
 * @property function called with each changed value
 */
private class ObserverAdapter<T>(private val function: (T) -> Unit) : Observer<T> {
    /**
     * Forwards every change unfiltered.
     */
    override fun onChanged(value: T) {
        function(value)
    }

    //adapters wrapping the same function are equal
    override fun equals(other: Any?): Boolean {
        // Equality follows the wrapped function, so removing an observer with a new adapter around
        // the same function matches the registered one.
        return other is ObserverAdapter<*> && function == other.function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
