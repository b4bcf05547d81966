/*
 * Holds one top-level composable lambda that draws a light gray horizontal divider when invoked.
 */
package jp.cytaro.firenze.talk.talk_room.reaction

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

val lambda1: @Composable () -> Unit = {
    HorizontalDivider(color = Color.LightGray)
}
