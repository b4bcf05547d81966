/*
 * Shows the attached files from the navigation arguments as a list dialog, labelled by file name.
 * When one is picked, the dialog returns that file wrapped in an AttachedFileEvent under
 * KEY_DIALOG_RETURN.
 */
package jp.cytaro.firenze.notice.afdialog

import android.os.Parcelable
import androidx.navigation.fragment.navArgs
import jp.cytaro.firenze.entities.AttachedFile
import jp.cytaro.firenze.entities.AttachedFileEvent
import jp.cytaro.firenze.notice.KEY_DIALOG_RETURN
import jp.cytaro.firenze.ui.ListDialogFragment2

class AttachedFileListDialogFragment: ListDialogFragment2() {
    private val args: AttachedFileListDialogFragmentArgs by navArgs()

    override val navigationReturnKey: String get() = KEY_DIALOG_RETURN

    override fun getItemLabelList(): List<String> =
        args.attachedFileArray.map { it.name }

    override fun getItemList(): List<Parcelable> =
        args.attachedFileArray.toList()

    /**
     * The labels and the items come from attachedFileArray in the same order, so the index `which`
     * points at the file behind the tapped label.
     */
    override fun getSelected(which: Int): Parcelable {
        val item = getItemList()[which] as AttachedFile
        return AttachedFileEvent(item, false)
    }

}
