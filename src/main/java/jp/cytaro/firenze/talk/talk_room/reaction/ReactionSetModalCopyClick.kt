/*
 * Packages a copy action as a no-argument function that hands the message's text to the copy
 * callback.
 */
package jp.cytaro.firenze.talk.talk_room.reaction

import jp.cytaro.firenze.talk.talk_room.model.TalkMessageModel

internal class ReactionSetModalCopyClick(
    private val onMessageCopyClick: (String) -> Unit,
    private val talkMessageModel: TalkMessageModel,
    private val onDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onMessageCopyClick(talkMessageModel.text)
        // Dismissal runs after the callback, so the sheet closes only once the text has been
        // handed over.
        onDismiss()
    }
}
