package jp.cytaro.firenze.shift.model

import android.os.Parcelable
import androidx.compose.runtime.Stable
import kotlinx.parcelize.Parcelize

/**
 * ヘルプ求人の詳細
 */
@Stable
@Parcelize
data class HelpRecruitmentDetail(
    val helpRecruitment: HelpRecruitment,
    val restInputType: RestInputType,
    val workSchedule: WorkSchedules,
    val attachments: List<Attachment>,
    val talkRoomId: TalkRoomId,
    val entryUserCount: Long
):Parcelable
