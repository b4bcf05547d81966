/*
 * The const string keys are inlined wherever they are used, so renaming a value changes every
 * caller's key.
 */
package jp.cytaro.firenze.talk.talk_room.model

/**
 * Keyはここにまとめて置いておく
 */
object TalkMessageKeys {
    const val SERVICES = "services"
    const val COMPANIES = "companies"
    const val TALK_ROOMS = "talkRooms"
    const val TALK_MESSAGES = "talkMessages"
    const val SERVICES_TALK = "talk"
    const val REACTIONS = "reactions"
}
