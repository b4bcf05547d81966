/*
 * Binds one emoji to the reaction callback as a no-argument click action.
 */
package jp.cytaro.firenze.talk.talk_room.reaction

import jp.cytaro.firenze.talk.talk_room.model.Emoji

internal class ReactionSetModalEmojiClick constructor(
    private val onEmojiClick: (Emoji) -> Unit,
    private val emoji: Emoji,
    private val onDismiss: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onEmojiClick(emoji)
        // The sheet closes after the chosen emoji is reported.
        onDismiss()
    }
}
