package jp.cytaro.firenze.shift.feature.help.detail.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import jp.cytaro.firenze.shift.feature.help.detail.HelpRecruitmentDetailInputsImpl
import jp.cytaro.firenze.shift.model.Today
import jp.cytaro.firenze.shift.repository.help.FakeHelpRecruitmentRepositoryImpl

/**
 * ヘルプ募集詳細画面のプレビュー
 */
class HelpRecruitmentDetailScreenPreviews {

    /**
     * ヘルプ募集詳細画面のプレビュー
     */
    @Composable
    fun HelpRecruitmentDetailScreenPreview() {
        // Renders the whole detail page from fake repository data with the talk room not archived,
        // so the full content is shown. The fixed date keeps the preview output the
        // same on every run.
        HelpRecruitmentDetailPage(
            PaddingValues(16.dp),
            FakeHelpRecruitmentRepositoryImpl().createTestHelpRecruitmentDetail(),
            isArchivedTalkRoom = false,
            inputs = HelpRecruitmentDetailInputsImpl(),
            today = Today.of(2022, 2, 15)
        )
    }

    /**
     * ヘルプ募集ステータスの生成プレビュー
     */
    @Composable
    fun HelpDetailRecruitmentStatusPreview() {
        // Uses the same fixed date as the page preview, so this section's preview matches how it
        // appears inside the full page.
        HelpDetailRecruitmentStatus(
            helpRecruitmentDetail = FakeHelpRecruitmentRepositoryImpl().createTestHelpRecruitmentDetail(),
            shouldVisibleMessage = true,
            inputs = HelpRecruitmentDetailInputsImpl(),
            today = Today.of(2022, 2, 15)
        )
    }

    /**
     * ヘルプエントリステータスの生成プレビュー
     */
    @Composable
    fun HelpDetailEntryStatusPreview() {
        HelpDetailEntryStatus(
            helpRecruitmentDetail = FakeHelpRecruitmentRepositoryImpl().createTestHelpRecruitmentDetail(),
            shouldVisibleMessage = true,
            inputs = HelpRecruitmentDetailInputsImpl(),
            today = Today.of(2022, 2, 15)
        )
    }

    /**
     * INステータスの生成プレビュー
     */
    @Composable
    fun HelpDetailHelpInStatusPreview() {
        // With isArchivedTalkRoom set to false, this preview shows the talk room as not archived.
        HelpDetailHelpInStatus(
            helpRecruitmentDetail = FakeHelpRecruitmentRepositoryImpl().createTestHelpRecruitmentDetail(),
            isArchivedTalkRoom = false,
            shouldVisibleMessage = true,
            inputs = HelpRecruitmentDetailInputsImpl(),
            today = Today.of(2022, 2, 15)
        )
    }

    /**
     * OUTステータスの生成プレビュー
     */
    @Composable
    fun HelpDetailHelpOutStatusPreview() {
        // A new fake repository and a new inputs object are made here, so this preview shares no
        // state with the others.
        HelpDetailHelpOutStatus(
            helpRecruitmentDetail = FakeHelpRecruitmentRepositoryImpl().createTestHelpRecruitmentDetail(),
            shouldVisibleMessage = true,
            inputs = HelpRecruitmentDetailInputsImpl(),
            today = Today.of(2022, 2, 15)
        )
    }
}
