/*
 * Navigation helpers that cope with being called from another screen. One drops the action when
 * the current destination lacks the route. The other retries on a delay until the expected
 * destination is current.
 */
package jp.cytaro.firenze.ext

import androidx.navigation.NavController
import androidx.navigation.NavDirections
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun NavController.safeNavigateIgnore(action: NavDirections) {
    try {
        navigate(action)
    } catch (e: IllegalArgumentException) {
        // Only this message is swallowed, and any other IllegalArgumentException is rethrown.
        if (e.message?.contains("cannot be found from the current destination Destination") == true) {
            return
        }
        throw e
    }
}

// * 現在の画面が destinationID になるまで 100ms 待っては遷移を再試行する
suspend fun NavController.safeNavigateDelay(action: NavDirections, destinationID: Int) {
    val currentDestination = currentDestination
    // An unknown destinationID throws before any navigation attempt.
    val destination = graph.findNode(destinationID)
        ?: throw IllegalArgumentException(
            "No destination for $destinationID was found in $graph"
        )
    if (currentDestination == destination) {
        navigate(action)
    } else {
        withContext(Dispatchers.IO) {
            delay(100L)
        }
        // The retry runs in a new coroutine on the caller's context, so this call returns before
        // navigating. Retries repeat until the destination matches or the scope is cancelled.
        CoroutineScope(coroutineContext).launch {
            withContext(Dispatchers.Main) {
                safeNavigateDelay(action, destinationID)
            }
        }
    }
}
