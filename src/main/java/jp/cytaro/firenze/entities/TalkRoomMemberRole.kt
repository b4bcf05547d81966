/*
 * Maps a role string to its enum constant by exact, case-sensitive match on value, and falls back
 * to UNDEFINED for unknown strings.
 */
package jp.cytaro.firenze.entities

enum class TalkRoomMemberRole(val value: String) {
    MEMBER("member"),
    OWNER("owner"),
    UNDEFINED("undefined");

    companion object {
        fun from(value: String) : TalkRoomMemberRole {
            for (e in values()) {
                if (e.value == value) {
                    return e
                }
            }
            return UNDEFINED
        }
    }
}
