/*
 * Displays a room image: a non-empty URL loads through Picasso with the CircleImage transform and
 * the noimage drawable on error, while null or empty shows the avatar placeholder.
 */
package jp.cytaro.firenze.talk.add_talk_room.confirm

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.squareup.picasso.Picasso
import jp.cytaro.firenze.R
import jp.cytaro.firenze.services.CircleImage

class AddTalkRoomImageConfirmView(context: Context, attrs : AttributeSet):AppCompatImageView(context,attrs) {
  fun setImageURL(url: String?) {
    if (!(url.isNullOrEmpty())) {
      Picasso.get().load(url).transform(CircleImage()).error(R.drawable.noimage).into(this)
    } else {
      this.setImageResource(R.drawable.ic_avatar_placeholder)
    }
  }
}
