/*
 * Carries the PDF viewer's single Uri argument between a navigation Bundle or SavedStateHandle and
 * the uri field, under the key "uri" on both sides. The readers throw IllegalArgumentException
 * when the key is missing or holds null, so a built instance always has a Uri.
 */
package jp.cytaro.firenze.notice.viewer

import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

/**
 * Args Class for [NoticePDFViewerFragment]: the uri of the PDF to show.
 */
data class NoticePDFViewerFragmentArgs(
    val uri: Uri
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putParcelable("uri", this.uri)
        return result
    }

    /**
     * Returns a new handle; nothing is shared with an earlier one.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("uri", this.uri)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NoticePDFViewerFragmentArgs {
            // Set before getParcelable so the Uri is unparcelled with this class's loader.
            bundle.setClassLoader(NoticePDFViewerFragmentArgs::class.java.classLoader)
            val __uri : Uri?
            if (bundle.containsKey("uri")) {
                __uri = bundle.getParcelable<Uri>("uri")
                if (__uri == null) {
                    throw IllegalArgumentException("Argument \"uri\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"uri\" is missing and does not have an android:defaultValue")
            }
            return NoticePDFViewerFragmentArgs(__uri)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): NoticePDFViewerFragmentArgs {
            val __uri : Uri?
            if (savedStateHandle.contains("uri")) {
                // The generic get takes its type from the declared Uri?, and a key that is present
                // but null is rejected below.
                __uri = savedStateHandle["uri"]
                if (__uri == null) {
                    throw IllegalArgumentException("Argument \"uri\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"uri\" is missing and does not have an android:defaultValue")
            }
            return NoticePDFViewerFragmentArgs(__uri)
        }
    }
}
