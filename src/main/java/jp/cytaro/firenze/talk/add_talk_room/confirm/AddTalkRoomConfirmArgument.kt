package jp.cytaro.firenze.talk.add_talk_room.confirm

import android.os.Parcelable
import androidx.annotation.StringRes
import jp.cytaro.firenze.talk.add_talk_room.AddTalkRoomModel
import jp.cytaro.firenze.talk.add_talk_room.UseCaseType
import kotlinx.parcelize.Parcelize

/**
 * What the confirm screen shows and does: the members picked on the previous screen, whether the
 * room name, logo and permission inputs are shown (room creation only), the string resource
 * that formats the member count, which use case runs, and the room to add members to (null when
 * a room is created).
 */
@Parcelize
data class AddTalkRoomConfirmArgument(
    val selectedList: ArrayList<AddTalkRoomModel>,
    val showsTalkRoomSettingUI: Boolean,
    @StringRes
    val memberTitleResource: Int,
    val useCaseType: UseCaseType,
    val talkRoomID: String?
) : Parcelable
