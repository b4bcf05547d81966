/*
 * Loads a room's logo through Picasso as a circle, falling back to the talk icon.
 */
package jp.cytaro.firenze.talk.common

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.squareup.picasso.Picasso
import jp.cytaro.firenze.R
import jp.cytaro.firenze.entities.UserTalkRoom
import jp.cytaro.firenze.services.CircleImage

/**
 * A talk room's round logo in room lists and search results.
 */
class TalkRoomImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    /**
     * Shows the room's logoURL; a room without a logo, or a logo that fails to load, shows the
     * talk icon.
     */
    fun setImageURL(userTalkRoom: UserTalkRoom?) {
        val url = userTalkRoom?.logoURL
        if (url.isNullOrEmpty()) {
            // Cancelling matters when a recycled view switches to a room without a logo: a
            // still-running load for the earlier room would otherwise overwrite the talk icon.
            Picasso.get().cancelRequest(this)
            setImageResource(R.drawable.ic_talk)
        } else {
            // The talk icon also stands in while the image loads.
            Picasso.get()
                .load(url)
                .placeholder(R.drawable.ic_talk)
                .error(R.drawable.ic_talk)
                .transform(CircleImage())
                .into(this)
        }
    }
}
