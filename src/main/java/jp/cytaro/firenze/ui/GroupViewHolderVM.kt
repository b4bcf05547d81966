/*
 * Group row of an expandable list that turns its arrow image instead of changing the layout when
 * the group opens or closes. Expanding rotates the arrow from 180 to 360 degrees about its own
 * centre over 300 ms, and collapsing reverses that. With fillAfter set, the arrow keeps its final
 * angle after the animation. Layouts used with this holder need a view with id arrowImageView.
 */
package jp.cytaro.firenze.ui

import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder
import jp.cytaro.firenze.R

open class GroupViewHolderVM(view: View) : GroupViewHolder(view) {

    override fun expand() {
        animateExpand()
    }

    override fun collapse() {
        animateCollapse()
    }

    private fun animateExpand() {
        val rotate = RotateAnimation(
            180f,
            360f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        rotate.duration = 300
        rotate.fillAfter = true
        itemView.findViewById<ImageView>(R.id.arrowImageView).animation = rotate
    }

    private fun animateCollapse() {
        val rotate = RotateAnimation(
            360f,
            180f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        rotate.duration = 300
        rotate.fillAfter = true
        itemView.findViewById<ImageView>(R.id.arrowImageView).animation = rotate
    }
}
