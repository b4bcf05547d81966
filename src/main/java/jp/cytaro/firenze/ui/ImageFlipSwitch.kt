/*
 * A checkable image toggle that, when tapped, turns a source image edge-on and fades a second
 * "checked" image over it. initView inflates the layout, reads the initial state and both images
 * from XML, shows the state without animation, and installs its own click listener that toggles
 * before forwarding the click. Every state change passes through setChecked(Boolean, Boolean).
 * That method ignores repeated values, animates or sets visibility directly, and then notifies the
 * single checked-change listener. Top-level binding adapters use that listener for two-way
 * "checked" binding and load the source image with Picasso.
 */
package jp.cytaro.firenze.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import com.squareup.picasso.Picasso
import jp.cytaro.firenze.R
import jp.cytaro.firenze.services.CircleImage

class ImageFlipSwitch : ConstraintLayout, Checkable {

    /**
     * Starts from the XML "checked" attribute; when there are no attributes it stays false.
     */
    private var checked = false
    /**
     * Total flip time in milliseconds; each animation runs in two halves of 100 ms.
     */
    private var checkingDuration = 200L
    lateinit var sourceImage: ImageView
    lateinit var checkedImage: ImageView
    /**
     * Stored separately because the view's real click listener is the internal one set in
     * initView.
     */
    private var userOnClickListener: OnClickListener? = null
    private var onCheckedChangeListener: OnCheckedChangeListener? = null

    constructor(context: Context) : super(context) {
        initView(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {
        val root = View.inflate(context, R.layout.image_flip_switch, this)
        sourceImage = root.findViewById(R.id.ivSource)
        checkedImage = root.findViewById(R.id.ivChecked)
        // attrs is null only from the one-argument constructor. In that case both images keep
        // whatever the inflated layout sets.
        attrs?.let {
            val a = context.theme.obtainStyledAttributes(it, R.styleable.ImageFlipSwitch, 0, 0)
            checked = a.getBoolean(R.styleable.ImageFlipSwitch_checked, false)
            // -1 marks an unset attribute, and in that case the image is cleared rather than left
            // as the layout's default.
            a.getResourceId(R.styleable.ImageFlipSwitch_sourceImage, -1).also { id ->
                if (id != -1) {
                    sourceImage.setImageResource(id)
                } else {
                    sourceImage.setImageDrawable(null)
                }
            }
            a.getResourceId(R.styleable.ImageFlipSwitch_checkedImage, -1).also { id ->
                if (id != -1) {
                    checkedImage.setImageResource(id)
                } else {
                    checkedImage.setImageDrawable(null)
                }
            }
            a.recycle()
        }
        // Applies the initial state as plain visibility, with no animation and no listener call.
        updateCheckState()
        // Calls super because the override below only stores the listener. The toggle runs before
        // the user's click handler, so that handler already sees the new state.
        super.setOnClickListener {
            toggle()
            userOnClickListener?.onClick(it)
        }
    }

    // The internal click listener toggles the state first, then forwards to this one.
    override fun setOnClickListener(l: OnClickListener?) {
        userOnClickListener = l
    }

    fun setOnCheckedChangeListener(l: OnCheckedChangeListener?) {
        onCheckedChangeListener = l
    }

    override fun toggle() {
        isChecked = !checked
    }

    override fun isChecked(): Boolean = checked

    override fun setChecked(check: Boolean) {
        setChecked(check, true)
    }

    fun setChecked(check: Boolean, animate: Boolean) {
        // Setting the current value again returns early without notifying anyone. With two-way
        // binding, the value written back after a change therefore stops here.
        if (checked == check) return

        checked = check
        if (animate) {
            // The checked image must be visible for both animations; updateCheckState sets its
            // final visibility when the animation ends.
            checkedImage.visibility = View.VISIBLE
            if (checked) {
                animateChecked(sourceImage, checkedImage)
            } else {
                animateUnchecked()
            }
        } else {
            updateCheckState()
        }
        // The listener fires at once, before the animation has finished.
        onCheckedChangeListener?.onCheckedChanged(this, checked)
    }

    private fun updateCheckState() {
        checkedImage.visibility = if (checked) View.VISIBLE else View.GONE
    }

    private fun animateChecked(sourceImage: ImageView, checkedImage: ImageView) {
        // With 200 ms, half is 100. For the first 100 ms the source turns from 0 to 90 degrees. At
        // 100 ms the checked image jumps to full alpha, and it turns from -90 to 0 degrees over
        // the next 100 ms.
        val half = checkingDuration / 2

        val animatorSet = AnimatorSet()

        // A zero-length fade to 0 at the start keeps the checked image hidden until the source is
        // edge-on.
        val hideCheckedImage = ObjectAnimator.ofFloat(checkedImage, "alpha", 1.0f, 0.0f).apply {
            duration = 0
        }

        val showCheckedImage = ObjectAnimator.ofFloat(checkedImage, "alpha", 0.0f, 1.0f).apply {
            duration = 0
            startDelay = half
        }

        val flipSourceImage = ObjectAnimator.ofFloat(sourceImage, "rotationY", 0.0f, 90.0f).apply {
            duration = half
        }

        val flipCheckedImage = ObjectAnimator.ofFloat(sourceImage, "rotationY", -90.0f, 0.0f).apply {
            duration = half
            startDelay = half
        }

        val completeCheckedImage = ObjectAnimator.ofFloat(checkedImage, "rotationY", -90.0f, 0.0f).apply {
            duration = half
            startDelay = half
        }

        animatorSet.playTogether(
            hideCheckedImage,
            showCheckedImage,
            flipSourceImage,
            flipCheckedImage,
            completeCheckedImage
        )

        // Both end and cancel bring visibility back in line with the state.
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                updateCheckState()
            }

            override fun onAnimationCancel(animation: Animator) {
                updateCheckState()
            }
        })

        animatorSet.start()
    }

    private fun animateUnchecked() {
        // Both images turn from 0 to 90 degrees over the first half. At the half, the checked
        // image's alpha drops to 0 while the source turns from -90 to 0 degrees back into view.
        // The end listener then sets the checked image to GONE.
        val half = checkingDuration / 2

        val animatorSet = AnimatorSet()

        val showCheckedImage = ObjectAnimator.ofFloat(checkedImage, "alpha", 0.0f, 1.0f).apply {
            duration = 0
        }

        val flipCheckedImage = ObjectAnimator.ofFloat(sourceImage, "rotationY", 0.0f, 90.0f).apply {
            duration = half
        }

        val flipSourceImage = ObjectAnimator.ofFloat(checkedImage, "rotationY", 0.0f, 90.0f).apply {
            duration = half
        }

        val completeCheckedImage = ObjectAnimator.ofFloat(sourceImage, "rotationY", -90.0f, 0.0f).apply {
            duration = half
            startDelay = half
        }

        val hideCheckedImage = ObjectAnimator.ofFloat(checkedImage, "alpha", 1.0f, 0.0f).apply {
            duration = 0
            startDelay = half
        }

        animatorSet.playTogether(
            showCheckedImage,
            flipCheckedImage,
            flipSourceImage,
            completeCheckedImage,
            hideCheckedImage
        )

        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                updateCheckState()
            }
        })

        animatorSet.start()
    }

    interface OnCheckedChangeListener {
        fun onCheckedChanged(view: ImageFlipSwitch, checked: Boolean)
    }

}

/**
 * Replaces any checked-change listener set earlier, since the view holds only one.
 */
@BindingAdapter("checkedAttrChanged")
fun ImageFlipSwitch.setCheckedAttrChangedBinding(attrChange: InverseBindingListener) {
    setOnCheckedChangeListener(object : ImageFlipSwitch.OnCheckedChangeListener {
        override fun onCheckedChanged(view: ImageFlipSwitch, checked: Boolean) {
            attrChange.onChange()
        }
    })
}

@BindingAdapter("checked")
fun ImageFlipSwitch.setCheckedBinding(check: Boolean?) {
    check?.run {
        this@setCheckedBinding.isChecked = check
    }
}

@InverseBindingAdapter(attribute = "checked")
fun ImageFlipSwitch.isCheckedBinding(): Boolean = isChecked

@BindingAdapter("srcCompat")
fun ImageFlipSwitch.setSrcCompatBinding(uri: String?) {
    if (uri.isNullOrBlank()) {
        Picasso.get()
            .load(R.drawable.noimage)
            .transform(CircleImage())
            .into(sourceImage)
    } else {
        Picasso.get()
            .load(uri)
            .error(R.drawable.noimage)
            .transform(CircleImage())
            .into(sourceImage)
    }
}
