/*
 * Sealed set of navigation outcomes, kept apart from the UI actions: going back, or opening a talk
 * room.
 */
package jp.cytaro.firenze.shift.feature.help.detail.action

import jp.cytaro.firenze.talk.talk_room.TalkRoomArgument

sealed interface HelpRecruitmentDetailNavigationAction {
    object NavigateToScreenBack : HelpRecruitmentDetailNavigationAction

    /**
     * Not a data class, so each instance equals only itself.
     */
    class NavigateToHelpTalkRoom(val talkRoomArgument: TalkRoomArgument) : HelpRecruitmentDetailNavigationAction
}
