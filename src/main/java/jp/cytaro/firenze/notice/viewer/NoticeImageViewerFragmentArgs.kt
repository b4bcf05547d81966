/*
 * Converts the image viewer's two arguments, a Uri and a title, to and from a navigation Bundle or
 * SavedStateHandle. The writers put them under "uri" and "title", and the readers look up the same
 * keys. The readers throw IllegalArgumentException when either key is missing or null, so both
 * fields are non-null once an instance exists.
 */
package jp.cytaro.firenze.notice.viewer

import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

/**
 * Args Class for [NoticeImageViewerFragment]: the image uri and the title shown over it.
 */
data class NoticeImageViewerFragmentArgs(
    val uri: Uri,
    val title: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // putParcelable is used because Uri is Parcelable; fromBundle reads it back with
        // getParcelable under the same key.
        result.putParcelable("uri", this.uri)
        result.putString("title", this.title)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("uri", this.uri)
        result.set("title", this.title)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NoticeImageViewerFragmentArgs {
            // Set before getParcelable so the Uri can be unparcelled with this class's loader.
            bundle.setClassLoader(NoticeImageViewerFragmentArgs::class.java.classLoader)
            val __uri : Uri?
            if (bundle.containsKey("uri")) {
                __uri = bundle.getParcelable<Uri>("uri")
                if (__uri == null) {
                    throw IllegalArgumentException("Argument \"uri\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"uri\" is missing and does not have an android:defaultValue")
            }
            val __title : String?
            if (bundle.containsKey("title")) {
                // A title written as null fails here just like a missing one, while an empty
                // string passes.
                __title = bundle.getString("title")
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            return NoticeImageViewerFragmentArgs(__uri, __title)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): NoticeImageViewerFragmentArgs {
            val __uri : Uri?
            if (savedStateHandle.contains("uri")) {
                // The generic get takes its type from the declared Uri?, and the null check below
                // turns a stored null into an exception.
                __uri = savedStateHandle["uri"]
                if (__uri == null) {
                    throw IllegalArgumentException("Argument \"uri\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"uri\" is missing and does not have an android:defaultValue")
            }
            val __title : String?
            if (savedStateHandle.contains("title")) {
                __title = savedStateHandle["title"]
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            // Both values are non-null here, since each branch has either assigned them or thrown.
            return NoticeImageViewerFragmentArgs(__uri, __title)
        }
    }
}
