/*
 * Formats a departed user's name with the talk_room_removed_user string; a null name becomes
 * empty, and with no context a fixed Japanese suffix is appended instead.
 */
package jp.cytaro.firenze.talk.talk_room

import jp.cytaro.firenze.R

/**
 * 退室済みユーザー名整形する
 */
internal class RemovedUserNameFormatter(
    private val fragment: TalkRoomFragment
) : (String?) -> String {

    override fun invoke(s: String?): String {
        return fragment.context?.applicationContext?.resources?.getString(
            R.string.talk_room_removed_user,
            s ?: ""
        ) ?: ((s ?: "") + "（退室済みのユーザー）")
    }
}
