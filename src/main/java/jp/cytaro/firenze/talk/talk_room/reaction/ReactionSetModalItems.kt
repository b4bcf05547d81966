/*
 * Builds the body of the sheet that opens on a long press: one row holding a tappable label for
 * each Emoji entry, then the lambda1 content, then a copy row that only TEXT messages get, and a
 * delete row that is always there. Each tap target hands its callback, its emoji or message, and
 * onDismiss to ReactionSetModalEmojiClick, ReactionSetModalCopyClick or
 * ReactionSetModalDeleteClick, and uses the result as its onClick. The caller therefore supplies
 * only the actions and how the sheet closes.
 */
package jp.cytaro.firenze.talk.talk_room.reaction

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jp.cytaro.firenze.R
import jp.cytaro.firenze.talk.talk_room.model.AppMessageType
import jp.cytaro.firenze.talk.talk_room.model.Emoji
import jp.cytaro.firenze.talk.talk_room.model.TalkMessageModel

/**
 * The rows of the reaction sheet: one button per [Emoji], then copy (text messages only) and
 * delete. Every action calls its callback and then [onDismiss].
 */
@Composable
fun ReactionSetModalItems(
    talkMessageModel: TalkMessageModel,
    onEmojiClick: (Emoji) -> Unit,
    onDismiss: () -> Unit,
    onMessageCopyClick: (String) -> Unit,
    onMessageDeleteClick: (TalkMessageModel) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            // Emoji.entries is in declaration order, the same order bindReactions uses to sort the
            // labels under a message, so the sheet and the labels list emojis alike.
            Emoji.entries.forEach { emoji ->
                Text(
                    // Emoji.emoji throws when the code is not a hex code point; the name stands in.
                    text = try {
                        emoji.emoji
                    } catch (e: NumberFormatException) {
                        emoji.name
                    },
                    fontSize = 28.sp,
                    modifier = Modifier
                        .clickable(onClick = ReactionSetModalEmojiClick(onEmojiClick, emoji, onDismiss))
                        .padding(8.dp)
                )
            }
        }
        lambda1()
        // Only TEXT messages offer copy; every other typeApp gets just the emoji row and delete.
        if (talkMessageModel.typeApp == AppMessageType.TEXT) {
            Text(
                text = stringResource(R.string.talk_room_reaction_copy),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = ReactionSetModalCopyClick(onMessageCopyClick, talkMessageModel, onDismiss))
                    .padding(16.dp)
            )
        }
        // Delete has no type check, so it appears for every message the sheet is opened on.
        Text(
            text = stringResource(R.string.talk_room_reaction_delete),
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = ReactionSetModalDeleteClick(onMessageDeleteClick, talkMessageModel, onDismiss))
                .padding(16.dp)
        )
    }
}
