/*
 * Carries the two arguments of the notice detail screen between a navigation Bundle or
 * SavedStateHandle and typed fields. toBundle and toSavedStateHandle write under the keys
 * "noticeID" and "fromNotification", and fromBundle and fromSavedStateHandle read the same keys
 * back, so a key renamed on one side must be renamed on the other. Each reader throws
 * IllegalArgumentException when a key is missing or when noticeID is null.
 */
package jp.cytaro.firenze.notice.detail

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

/**
 * Args Class for [NoticeDetailFragment]; both arguments are required.
 */
data class NoticeDetailFragmentArgs(
    val noticeID: String,
    val fromNotification: Boolean
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("noticeID", this.noticeID)
        result.putBoolean("fromNotification", this.fromNotification)
        return result
    }

    /**
     * Builds a new handle holding both values, in the form fromSavedStateHandle reads back.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("noticeID", this.noticeID)
        result.set("fromNotification", this.fromNotification)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NoticeDetailFragmentArgs {
            // The class loader is set before any read so that values in the bundle are unparcelled
            // with this class's loader.
            bundle.setClassLoader(NoticeDetailFragmentArgs::class.java.classLoader)
            val __noticeID : String?
            if (bundle.containsKey("noticeID")) {
                __noticeID = bundle.getString("noticeID")
                if (__noticeID == null) {
                    throw IllegalArgumentException("Argument \"noticeID\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"noticeID\" is missing and does not have an android:defaultValue")
            }
            val __fromNotification : Boolean
            if (bundle.containsKey("fromNotification")) {
                // getBoolean gives false for an absent key, so the containsKey check above is what
                // makes a missing flag fail instead of reading as false.
                __fromNotification = bundle.getBoolean("fromNotification")
            } else {
                throw IllegalArgumentException("Required argument \"fromNotification\" is missing and does not have an android:defaultValue")
            }
            return NoticeDetailFragmentArgs(__noticeID, __fromNotification)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): NoticeDetailFragmentArgs {
            val __noticeID : String?
            if (savedStateHandle.contains("noticeID")) {
                __noticeID = savedStateHandle["noticeID"]
                if (__noticeID == null) {
                    throw IllegalArgumentException("Argument \"noticeID\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"noticeID\" is missing and does not have an android:defaultValue")
            }
            // The type is Boolean? because a SavedStateHandle can hold the key with a null value;
            // that case is rejected below rather than defaulted.
            val __fromNotification : Boolean?
            if (savedStateHandle.contains("fromNotification")) {
                __fromNotification = savedStateHandle["fromNotification"]
                if (__fromNotification == null) {
                    throw IllegalArgumentException("Argument \"fromNotification\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"fromNotification\" is missing and does not have an android:defaultValue")
            }
            return NoticeDetailFragmentArgs(__noticeID, __fromNotification)
        }
    }
}
