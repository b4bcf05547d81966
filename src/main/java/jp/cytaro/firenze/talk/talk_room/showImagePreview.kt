/*
 * Cancels the given toast, opens an image preview dialog for the URI, then hides the progress
 * entry under tag.
 */
package jp.cytaro.firenze.talk.talk_room

import android.net.Uri
import android.widget.Toast

import jp.cytaro.firenze.services.PreviewDialogFragment

fun TalkRoomFragment.showImagePreview(toast: Toast, image:Uri, tag: String) {
    toast.cancel()
    PreviewDialogFragment.show(this, PreviewDialogFragment.Type.IMAGE, image)
    viewModel.hideProgress(tag)
}
