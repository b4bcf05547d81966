/*
 * Load callback whose handlers are empty, so both acceptance and load outcomes are ignored.
 */
package jp.cytaro.firenze.talk.talk_room

import jp.cytaro.firenze.repository.RequestToLoadCallback

class TalkRoomMessageLoadCallback : RequestToLoadCallback {

    override fun onAcceptRequest(accepted: Boolean) {
    }

    override fun onLoaded(success: Boolean) {
    }
}
