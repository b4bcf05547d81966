/*
 * Holds two shared composable lambdas, each with an empty body that emits no UI.
 */
package jp.cytaro.firenze.talk.talk_room

import androidx.compose.runtime.Composable

@Suppress("ObjectPropertyName")
internal object ComposableSingletonsTalkRoomFragmentKt {
  /**
   * Defined once in an object, so every reference shares one lambda instance.
   */
  internal val lambda_1: @Composable ()->Unit = {
  }

  internal val lambda_2: @Composable ()->Unit = {
  }
}
