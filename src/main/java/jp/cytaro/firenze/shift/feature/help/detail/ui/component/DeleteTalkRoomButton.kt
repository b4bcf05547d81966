/*
 * Draws a full-width rounded button for deleting a talk room, which switches to a disabled, greyed
 * state with a different label once the room is archived; a preview renders its default active
 * state.
 */
package jp.cytaro.firenze.shift.feature.help.detail.ui.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import jp.valvator.app.common_dls.color.ValvaTorColors
import jp.cytaro.firenze.R

@Composable
fun DeleteTalkRoomButton(
    modifier: Modifier = Modifier,
    isArchivedTalkRoom: Boolean = false,
    onClick: () -> Unit
) {
    // Archived rooms get the disable background and others the help-out color; the same flag also
    // disables the button below, so the look and the enabled state always change together.
    val buttonColors = ButtonDefaults.textButtonColors(
        backgroundColor =
            if (isArchivedTalkRoom) ValvaTorColors.disableBackgroundColor
            else ValvaTorColors.helpOutColor,
        contentColor = ValvaTorColors.backgroundColor,
    )
    // enabled is the inverse of the archive flag, so onClick never fires for an archived room;
    // fillMaxWidth is added after whatever modifier the caller passes.
    Button(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        enabled = !isArchivedTalkRoom,
        shape = RoundedCornerShape(8.dp),
        colors = buttonColors,
    ) {
        // The label shows the deleted-title string for archived rooms and the delete action string
        // otherwise.
        Text(
            if (isArchivedTalkRoom) stringResource(R.string.help_recruitment_detail_help_deleted_talk_room_title)
            else stringResource(R.string.help_recruitment_detail_help_delete_talk_room),
            modifier = Modifier.padding(8.dp),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}

@Composable
@Preview(showBackground = true)
private fun DeleteTalkRoomButtonPreview() {
    // Relies on the default isArchivedTalkRoom = false, so only the enabled variant is previewed.
    DeleteTalkRoomButton {}
}
