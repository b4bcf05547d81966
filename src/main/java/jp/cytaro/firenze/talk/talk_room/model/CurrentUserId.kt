package jp.cytaro.firenze.talk.talk_room.model

/**
 * A process-wide mutable holder of a user id, shared by every caller.
 */
object CurrentUserId {
    var value: String = ""
}
