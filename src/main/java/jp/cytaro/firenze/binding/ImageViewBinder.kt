/*
 * Binds image sources and a status background onto ImageView. A source string is normalised by
 * modifyToUri, then applied as a resource id or loaded by Picasso. With debug on, empty sources,
 * hidden views and load failures are logged to Crashlytics.
 */
package jp.cytaro.firenze.binding

import android.view.View
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import jp.cytaro.firenze.R
import jp.cytaro.firenze.entities.EmployeePhotoStatusType

@BindingAdapter(
    value = ["picassoImage", "picassoCallback", "picassoDebug"],
    requireAll = false
)
fun ImageView.setPicassoImage(uri: String?, picassoCallback: Callback?, picassoDebug: Boolean) {
    // A null or empty source leaves the view's current image in place; nothing is cleared.
    if (uri.isNullOrEmpty()) {
        if (picassoDebug) Firebase.crashlytics.log("picasso imageError: isNullOrEmpty - $uri")
        return
    }
    // modifyToUri throws for anything that is not a URL, an integer or an absolute path, so such
    // values fail the binding.
    val modifiedUri = uri.modifyToUri()
    // A numeric string such as "123" is applied as a drawable resource id, and Picasso is skipped.
    modifiedUri.toIntOrNull()?.let {
        this.setImageResource(it)
        return
    }

    Picasso.get().load(modifiedUri).run {
        if (picassoCallback != null) {
            into(this@setPicassoImage, picassoCallback)
        } else if (picassoDebug) {
            // Loading into a GONE or INVISIBLE view is logged because the image would not be seen;
            // VISIBLE views log nothing.
            this@setPicassoImage.run {
                when (this.visibility) {
                    View.GONE -> "GONE"
                    View.INVISIBLE -> "INVISIBLE"
                    View.VISIBLE -> null
                    else -> null
                }.let {
                    if (it != null) {
                        Firebase.crashlytics.log("picasso imageHidden($it): $modifiedUri")
                    }
                }
            }
            into(this@setPicassoImage, object : Callback.EmptyCallback() {
                override fun onError(e: Exception?) {
                    val firebaseCrashlytics = Firebase.crashlytics
                    if (e != null) {
                        Firebase.crashlytics.log("picasso imageError:$modifiedUri ${e.localizedMessage}")
                        firebaseCrashlytics.recordException(e)
                    } else {
                        Firebase.crashlytics.log("picasso imageError: no Exception - $modifiedUri")
                    }
                }
            })
        } else {
            into(this@setPicassoImage)
        }
    }
}

@Suppress("DEPRECATION")
@BindingAdapter("setEmployeeBackground")
fun ImageView.setEmployeeBackground(status: EmployeePhotoStatusType?) {
    status?.let {
        when (it) {
            EmployeePhotoStatusType.REJECTED -> {
                setBackgroundResource(R.drawable.ic_employee_photo_reject)
                return
            }
            else -> Unit
        }
    }
    // Null and every status other than REJECTED fall through to the empty-photo background.
    setBackgroundResource(R.drawable.ic_employee_photo_none)
}

fun String.modifyToUri(): String {
    if (startsWith("http://") || startsWith("https://") || startsWith("file://") || toIntOrNull() != null) {
        return this
    }
    if (startsWith("/")) return "file://$this"
    throw UnsupportedOperationException("Illegal value: $this")
}
