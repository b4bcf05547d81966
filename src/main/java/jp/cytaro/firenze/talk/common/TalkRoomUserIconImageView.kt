/*
 * Loads a member's icon URL through Picasso into a circle, or leaves the view empty.
 */
package jp.cytaro.firenze.talk.common

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.squareup.picasso.Picasso
import jp.cytaro.firenze.R
import jp.cytaro.firenze.services.CircleImage

/**
 * A talk member's round icon (also used for the check mark of member rows).
 */
class TalkRoomUserIconImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    /**
     * A null or empty URL clears the image; a URL that fails to load shows the avatar placeholder.
     */
    fun setImageURL(url: String?) {
        if (url.isNullOrEmpty()) {
            // Cancels any load still running for this view, so an earlier URL cannot fill it after
            // it is cleared, as happens in recycled rows.
            Picasso.get().cancelRequest(this)
            setImageDrawable(null)
        } else {
            // The placeholder shows while the image loads.
            Picasso.get()
                .load(url)
                .placeholder(R.drawable.ic_avatar_placeholder)
                .error(R.drawable.ic_avatar_placeholder)
                .transform(CircleImage())
                .into(this)
        }
    }
}
