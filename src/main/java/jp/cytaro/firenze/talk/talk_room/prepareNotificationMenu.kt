/*
 * Chooses which push notification entry to hide in the talk room options menu, based on the room's
 * notification flag.
 */
package jp.cytaro.firenze.talk.talk_room

import android.view.Menu
import android.view.MenuItem

import jp.cytaro.firenze.R
import jp.cytaro.firenze.talk.talk_room.model.TalkRoomModel

// Hides the menu entry that matches the room's current notification state
fun prepareNotificationMenu(talkRoomModel: TalkRoomModel, menu: Menu) {
    // True hides talk_room_push_notification_on and false hides talk_room_push_notification_off;
    // any value not matched throws.
    val item: MenuItem = when (talkRoomModel.notificationable) {
        true -> menu.findItem(R.id.talk_room_push_notification_on)
        false -> menu.findItem(R.id.talk_room_push_notification_off)
        else -> throw NoWhenBranchMatchedException()
    }
    // The chosen item must exist in the menu, since a missing one fails the non-null MenuItem
    // type.
    item.isVisible = false
}
