/*
 * Rounded avatar view for the profile editor: setImageURL picks the image source, and Picasso
 * loads it, cropped by CircleImage, straight into this view.
 */
package jp.cytaro.firenze.my_page.edit_my_profile

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.squareup.picasso.Picasso
import jp.cytaro.firenze.R
import jp.cytaro.firenze.services.CircleImage

/**
 * The avatar on the edit profile screen. Shows either the stored avatar URL or the local file of a
 * newly picked image.
 */
class EditMyProfileImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    /**
     * Loads [url] rounded; a null or empty URL, or a failed load, shows R.drawable.noimage.
     */
    fun setImageURL(url: String?) {
        // Null and empty both take this branch, so the placeholder goes through the same
        // CircleImage transform and looks rounded like a real avatar.
        if (url.isNullOrEmpty()) {
            Picasso.get().load(R.drawable.noimage).transform(CircleImage()).into(this)
        } else {
            Picasso.get().load(url).error(R.drawable.noimage).transform(CircleImage()).into(this)
        }
    }
}
