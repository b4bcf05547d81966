package jp.cytaro.firenze.talk.talk_member_list

import android.os.Parcelable
import jp.cytaro.firenze.entities.Status
import kotlinx.parcelize.Parcelize

/**
 * One row of the talk room member list: the user's id, full name ("last first"), display name,
 * icon, whether the user owns the room, and the member status shown next to the name (null when
 * member statuses are off or the member has none), and how its remove button shows.
 */
@Parcelize
data class TalkMemberListModel(
    val id: String,
    val name: String,
    val displayName: String,
    val thumbnailURL: String?,
    val isOwner: Boolean,
    val status: Status?,
    var removeButtonState: RemoveButtonState = RemoveButtonState.GONE
) : Parcelable
