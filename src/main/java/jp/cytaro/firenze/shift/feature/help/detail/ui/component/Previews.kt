/*
 * Renders the working time detail dialog in the Compose preview pane for four rest layouts: the
 * fake repository's default detail, three ordinary rests, those three plus a long rest, and a long
 * rest alone. Each preview builds its own fake repository and its own inputs object, so the
 * previews share no state and can be rendered in any order. The three schedule variants pass an
 * explicit RestInputType.Schedules list to the fake repository's builder.
 */
package jp.cytaro.firenze.shift.feature.help.detail.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import jp.cytaro.firenze.entities.ExtendedLocalTime
import jp.cytaro.firenze.shift.feature.help.detail.HelpRecruitmentDetailInputsImpl
import jp.cytaro.firenze.shift.model.RestInputType
import jp.cytaro.firenze.shift.model.RestSchedule
import jp.cytaro.firenze.shift.repository.help.FakeHelpRecruitmentRepositoryImpl

class Previews {

    /**
     * Baseline case: the detail comes from the fake repository's plain test builder, so its rest
     * data is whatever that builder supplies rather than a schedule set here.
     */
    @Preview
    @Composable
    private fun WorkingTimeDetailDialogPreview() {
        WorkingTimeDetailDialog(
            helpRecruitmentDetail = FakeHelpRecruitmentRepositoryImpl().createTestHelpRecruitmentDetail(),
            inputs = HelpRecruitmentDetailInputsImpl()
        )
    }

    /**
     * Three ordinary rests with ids 1 to 3, each spanning (h,30,0) to (h+1,0,0) for h of 9, 10 and
     * 11, listed in ascending order with a gap between each end and the next start and no long
     * rest.
     */
    @Preview
    @Composable
    private fun WorkingTimeDetailDialogWithWorkSchedulePreview() {
        WorkingTimeDetailDialog(
            helpRecruitmentDetail = FakeHelpRecruitmentRepositoryImpl().createTestHelpRecruitmentDetailWithRestInputType(
                restInputType = RestInputType.Schedules(
                    listOf(
                        RestSchedule.Rest(
                            id = 1, startTime = ExtendedLocalTime(9, 30, 0), endTime = ExtendedLocalTime(10, 0, 0)
                        ),
                        RestSchedule.Rest(
                            id = 2, startTime = ExtendedLocalTime(10, 30, 0), endTime = ExtendedLocalTime(11, 0, 0)
                        ),
                        RestSchedule.Rest(
                            id = 3, startTime = ExtendedLocalTime(11, 30, 0), endTime = ExtendedLocalTime(12, 0, 0)
                        )
                    )
                )
            ),
            inputs = HelpRecruitmentDetailInputsImpl()
        )
    }

    /**
     * The same three rests followed by a LongRest with id 4 from (13,0,0) to (15,0,0), which
     * starts after the last ordinary rest ends at (12,0,0), so the dialog gets both rest kinds in
     * one list.
     */
    @Preview
    @Composable
    private fun WorkingTimeDetailDialogWithLongRestPreview() {
        WorkingTimeDetailDialog(
            helpRecruitmentDetail = FakeHelpRecruitmentRepositoryImpl().createTestHelpRecruitmentDetailWithRestInputType(
                restInputType = RestInputType.Schedules(
                    listOf(
                        RestSchedule.Rest(
                            id = 1, startTime = ExtendedLocalTime(9, 30, 0), endTime = ExtendedLocalTime(10, 0, 0)
                        ),
                        RestSchedule.Rest(
                            id = 2, startTime = ExtendedLocalTime(10, 30, 0), endTime = ExtendedLocalTime(11, 0, 0)
                        ),
                        RestSchedule.Rest(
                            id = 3, startTime = ExtendedLocalTime(11, 30, 0), endTime = ExtendedLocalTime(12, 0, 0)
                        ),
                        RestSchedule.LongRest(
                            id = 4, startTime = ExtendedLocalTime(13, 0, 0), endTime = ExtendedLocalTime(15, 0, 0)
                        )
                    )
                )
            ),
            inputs = HelpRecruitmentDetailInputsImpl()
        )
    }

    /**
     * The list holds a single entry, the same LongRest span from (13,0,0) to (15,0,0) used in the
     * mixed preview above.
     */
    @Preview
    @Composable
    private fun WorkingTimeDetailDialogWithOnlyLongRestPreview() {
        // Only a long rest is given, covering the case where no ordinary rest precedes it; id
        // stays 4 as in the mixed case.
        WorkingTimeDetailDialog(
            helpRecruitmentDetail = FakeHelpRecruitmentRepositoryImpl().createTestHelpRecruitmentDetailWithRestInputType(
                restInputType = RestInputType.Schedules(
                    listOf(
                        RestSchedule.LongRest(
                            id = 4, startTime = ExtendedLocalTime(13, 0, 0), endTime = ExtendedLocalTime(15, 0, 0)
                        )
                    )
                )
            ),
            inputs = HelpRecruitmentDetailInputsImpl()
        )
    }
}
