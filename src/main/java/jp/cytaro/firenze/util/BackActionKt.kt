/*
 * Performs a BackAction and returns whether navigation happened: navigateUp's result for BA_BACK,
 * and false for BA_NOTHING and after finishing the activity.
 */
@file:JvmName("BackActionKt")

package jp.cytaro.firenze.util

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController

fun BackAction.transition(navController : NavController, activity : FragmentActivity) = when (this) {
    BackAction.BA_NOTHING -> false // nothing to do
    BackAction.BA_BACK -> navController.navigateUp()
    BackAction.BA_FINISH -> {
        activity.finish()
        false
    }
}
