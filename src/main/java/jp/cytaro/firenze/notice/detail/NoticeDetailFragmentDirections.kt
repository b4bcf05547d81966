/*
 * Builds the NavDirections for the four ways out of the notice detail screen. The action classes
 * are private, so the companion's factories are the only way to get them. Each one pairs a
 * navigation action id from R.id with the arguments that action needs. NavController reads
 * actionId and arguments, and argument keys here such as "uri" and "title" are the keys the viewer
 * Args classes read back.
 */
package jp.cytaro.firenze.notice.detail

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import jp.cytaro.firenze.R
import jp.cytaro.firenze.coupon.feature.question.CouponQuestionnaireParameter
import jp.cytaro.firenze.entities.AttachedFile

/**
 * Directions from [NoticeDetailFragment]: the attached file list, the image and PDF viewers and
 * the questionnaire.
 */
class NoticeDetailFragmentDirections private constructor() {
    private data class ActionNoticeDetailFragmentToAttachedFileListDialogFragment(
        val attachedFileArray: Array<AttachedFile>
    ) : NavDirections {
        override val actionId: Int = R.id.action_noticeDetailFragment_to_attachedFileListDialogFragment

        /**
         * This is a getter, so every read builds a fresh Bundle from the current field values.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putParcelableArray("attachedFileArray", this.attachedFileArray)
                return result
            }
    }

    private data class ActionNoticeDetailFragmentToNoticeImageViewerFragment(
        val uri: Uri,
        val title: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_noticeDetailFragment_to_noticeImageViewerFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The Uri is stored as a Parcelable under "uri", the key and type
                // NoticeImageViewerFragmentArgs.fromBundle expects, and the title goes under
                // "title".
                result.putParcelable("uri", this.uri)
                result.putString("title", this.title)
                return result
            }
    }

    private data class ActionNoticeDetailFragmentToNoticePDFViewerFragment(
        val uri: Uri
    ) : NavDirections {
        override val actionId: Int = R.id.action_noticeDetailFragment_to_noticePDFViewerFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Uses the same key as the image action, which NoticePDFViewerFragmentArgs reads
                // back.
                result.putParcelable("uri", this.uri)
                return result
            }
    }

    private data class ActionNoticeDetailFragmentToCouponQuestionnaireFragment(
        val params: CouponQuestionnaireParameter
    ) : NavDirections {
        override val actionId: Int = R.id.action_noticeDetailFragment_to_couponQuestionnaireFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The parameter's class decides at run time how it is stored. Parcelable is tried
                // first, so a class implementing both interfaces is parcelled; Serializable is
                // used otherwise.
                if (Parcelable::class.java.isAssignableFrom(CouponQuestionnaireParameter::class.java)) {
                    result.putParcelable("params", this.params as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CouponQuestionnaireParameter::class.java)) {
                    result.putSerializable("params", this.params as Serializable)
                } else {
                    // Reached only when CouponQuestionnaireParameter implements neither interface.
                    // The exception comes out of the arguments getter, that is, whenever the
                    // arguments are read.
                    throw UnsupportedOperationException(CouponQuestionnaireParameter::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        fun actionNoticeDetailFragmentToAttachedFileListDialogFragment(
            attachedFileArray: Array<AttachedFile>
        ): NavDirections = ActionNoticeDetailFragmentToAttachedFileListDialogFragment(attachedFileArray)

        fun actionNoticeDetailFragmentToNoticeImageViewerFragment(uri: Uri, title: String): NavDirections =
            ActionNoticeDetailFragmentToNoticeImageViewerFragment(uri, title)

        fun actionNoticeDetailFragmentToNoticePDFViewerFragment(uri: Uri): NavDirections =
            ActionNoticeDetailFragmentToNoticePDFViewerFragment(uri)

        fun actionNoticeDetailFragmentToCouponQuestionnaireFragment(
            params: CouponQuestionnaireParameter
        ): NavDirections = ActionNoticeDetailFragmentToCouponQuestionnaireFragment(params)
    }
}
