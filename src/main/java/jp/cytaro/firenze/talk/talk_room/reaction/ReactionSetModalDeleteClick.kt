/*
 * Packages a delete action as a no-argument function that passes the whole message model to the
 * delete callback.
 */
package jp.cytaro.firenze.talk.talk_room.reaction

import jp.cytaro.firenze.talk.talk_room.model.TalkMessageModel

internal class ReactionSetModalDeleteClick(
    private val onMessageDeleteClick: (TalkMessageModel) -> Unit,
    private val talkMessageModel: TalkMessageModel,
    private val onDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onMessageDeleteClick(talkMessageModel)
        // The sheet is dismissed only after the delete callback returns.
        onDismiss()
    }
}
