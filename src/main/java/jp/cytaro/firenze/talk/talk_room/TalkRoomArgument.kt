package jp.cytaro.firenze.talk.talk_room

import android.os.Parcelable
import jp.cytaro.firenze.entities.HelpTalkRoomInfo
import jp.cytaro.firenze.entities.HighlightElement
import jp.cytaro.firenze.entities.UserTalkRoomProfile
import kotlinx.parcelize.Parcelize

/**
 * トークルーム画面起動時パラメータ
 */
@Parcelize
data class TalkRoomArgument(
        val talkRoomProfile : UserTalkRoomProfile,
        val shopName        : String?,
        val initialDisplayingTalkMessageID:String?,
        val highlightElementList: List<HighlightElement>?,
        val talkRoomName: String,
        val isOwner: Boolean,
        val helpTalkRoomInfo: HelpTalkRoomInfo?,
        val isMemberStatusEnabled: Boolean
) : Parcelable
