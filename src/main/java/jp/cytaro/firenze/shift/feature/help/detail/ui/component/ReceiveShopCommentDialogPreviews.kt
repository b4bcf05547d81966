/*
 * Builds the shop comment dialog from the fake repository's test detail for a talk room that is
 * not archived, passing a fresh inputs object.
 */
package jp.cytaro.firenze.shift.feature.help.detail.ui.component

import androidx.compose.runtime.Composable
import jp.cytaro.firenze.shift.feature.help.detail.HelpRecruitmentDetailInputsImpl
import jp.cytaro.firenze.shift.repository.help.FakeHelpRecruitmentRepositoryImpl

class ReceiveShopCommentDialogPreviews {

    @Composable
    fun ReceiveShopCommentDialogPreview() {
        ReceiveShopCommentDialog(
            helpRecruitmentDetail = FakeHelpRecruitmentRepositoryImpl().createTestHelpRecruitmentDetail(),
            isArchivedTalkRoom = false,
            inputs = HelpRecruitmentDetailInputsImpl()
        )
    }
}
