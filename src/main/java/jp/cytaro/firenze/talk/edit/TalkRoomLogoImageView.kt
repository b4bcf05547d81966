/*
 * Shows a talk room logo as a circle, choosing between a bundled placeholder and a Picasso load of
 * the given URL.
 */
package jp.cytaro.firenze.talk.edit

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.squareup.picasso.Picasso
import jp.cytaro.firenze.R
import jp.cytaro.firenze.services.CircleImage

/**
 * The logo on the room edit screen: the current logo URL or a newly picked image (a content or
 * file Uri as a string).
 */
class TalkRoomLogoImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    /**
     * A null or empty URL shows the placeholder; an image that fails to load shows noimage.
     */
    fun setImageURL(url: String?) {
        // isNullOrEmpty covers both null and "", so an unset logo never reaches Picasso.
        if (url.isNullOrEmpty()) {
            setImageResource(R.drawable.ic_avatar_placeholder)
        } else {
            // Picasso loads in the background and fills this view later; CircleImage crops the
            // result, and noimage replaces any failed load.
            Picasso.get()
                .load(url)
                .error(R.drawable.noimage)
                .transform(CircleImage())
                .into(this)
        }
    }
}
