/*
 * Immutable talk room record whose id, name and notification flag may each be null.
 */
package jp.cytaro.firenze.talk.talk_room.model

data class TalkRoomModel(
    val id: String?,
    val name: String?,
    val notificationable: Boolean?
)
