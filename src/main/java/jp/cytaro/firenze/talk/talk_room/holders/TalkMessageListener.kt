/*
 * Defines the callbacks a talk row sends, together with the lookup the rows use to reach them. At
 * tap time each holder asks its view for the nearest fragment, and forwards the event only when
 * that fragment implements TalkMessageListener.
 */
package jp.cytaro.firenze.talk.talk_room.holders

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import jp.cytaro.firenze.talk.talk_room.model.Reaction
import jp.cytaro.firenze.talk.talk_room.model.TalkMessageModel

/**
 * What a message row reports to the screen showing the talk (TalkRoomFragment). The holders are
 * built by ChatKit through reflection, so they find the listener as the fragment that owns their
 * view.
 */
interface TalkMessageListener {
    /** A long press on a message: reactions, copy and delete. */
    fun onMessageLongClick(message: TalkMessageModel)

    /** A tap on one reaction of a message: who reacted with it. */
    fun onReactionClick(message: TalkMessageModel, reaction: Reaction)

    /** A tap on an image message: the images of the room full screen. */
    fun onImageClick(message: TalkMessageModel)

    /** A tap on a PDF message: the attached PDF. */
    fun onPDFClick(message: TalkMessageModel)
}

/**
 * The fragment owning this view when it is a [TalkMessageListener]; null while the row is not
 * attached to a fragment's views.
 */
internal fun View.findTalkMessageListener(): TalkMessageListener? =
    try {
        // findFragment returns the nearest fragment whose view hierarchy holds this view and
        // throws IllegalStateException when there is none; only that one fragment is checked, so a
        // listener further up the fragment tree is never found.
        FragmentManager.findFragment<Fragment>(this) as? TalkMessageListener
    } catch (e: IllegalStateException) {
        null
    }
