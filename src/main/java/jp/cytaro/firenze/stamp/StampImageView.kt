/*
 * Image view that loads a stamp from a URL with Picasso and falls back to an error image when
 * loading fails. The one-argument form takes a nullable url and uses R.drawable.noimage.
 */
package jp.cytaro.firenze.stamp

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.squareup.picasso.Picasso
import jp.cytaro.firenze.R

class StampImageView(
    context: Context,
    attrs: AttributeSet,
) : AppCompatImageView(context, attrs) {

    fun setImageURL(url: String, error: Drawable) {
        Picasso.get().load(url).error(error).into(this)
    }

    fun setImageURL(url: String?) {
        Picasso.get().load(url).error(R.drawable.noimage).into(this)
    }
}
