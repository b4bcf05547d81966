/*
 * Shows the action menu for one message in a Material 3 modal bottom sheet with a white
 * background. The sheet holds a padded Scaffold, which passes the message and all four callbacks
 * to ReactionSetModalItems. Swiping the sheet away or tapping outside it calls onDismiss.
 */
package jp.cytaro.firenze.talk.talk_room.reaction

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import jp.cytaro.firenze.talk.talk_room.model.Emoji
import jp.cytaro.firenze.talk.talk_room.model.TalkMessageModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReactionSetModal(
    talkMessageModel: TalkMessageModel,
    onEmojiClick: (Emoji) -> Unit,
    onMessageCopyClick: (String) -> Unit,
    onMessageDeleteClick: (TalkMessageModel) -> Unit,
    onDismiss: () -> Unit,
) {
    // The remembered state lets the sheet keep its expanded or hidden position when the parent
    // recomposes.
    val state = rememberModalBottomSheetState()

    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        sheetState = state,
        containerColor = Color.White
    ) {
        Scaffold(
            modifier = Modifier.padding(16.dp),
            backgroundColor = Color.White
        ) {
            // onDismiss is passed down as well, so an action picked inside the sheet can close it.
            ReactionSetModalItems(
                talkMessageModel = talkMessageModel,
                onEmojiClick = onEmojiClick,
                onDismiss = onDismiss,
                onMessageCopyClick = onMessageCopyClick,
                onMessageDeleteClick = onMessageDeleteClick,
            )
        }
    }
}
