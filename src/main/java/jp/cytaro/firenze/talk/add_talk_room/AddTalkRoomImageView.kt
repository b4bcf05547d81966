/*
 * Image view that loads a picture through Picasso and crops it with CircleImage before display.
 */
package jp.cytaro.firenze.talk.add_talk_room

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.squareup.picasso.Picasso
import jp.cytaro.firenze.R
import jp.cytaro.firenze.services.CircleImage

class AddTalkRoomImageView : AppCompatImageView {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    }

    /**
     * Shows the given drawable when the URL fails to load; no placeholder is set while loading.
     */
    fun setImageURL(url: String, error: Drawable) {

        Picasso.get()
            .load(url)
            .error(error!!)
            .transform(CircleImage())
            .into(this)

    }

    fun setImageURL(url: String?) {

        // A null or empty URL never reaches load(url). The bundled noimage resource is shown
        // instead, still cropped to a circle, and it also serves as the error image for a URL that
        // fails.
        if (url == null || url.isEmpty()) {
            Picasso.get()
                .load(R.drawable.noimage)
                .transform(CircleImage())
                .into(this)
        } else {
            Picasso.get()
                .load(url)
                .error(R.drawable.noimage)
                .transform(CircleImage())
                .into(this)

        }
    }
}
