/*
 * Builds a help recruitment detail model from its response, reusing HelpRecruitmentTransfer for
 * the shared recruitment fields and adding the rest input, work schedules, attachments, talk room
 * id and entry count. The single workSchedules list is read more than once: once for rest entries
 * chosen by restInputType and once for work entries, and each pass keeps only the types it
 * handles.
 */
package jp.cytaro.firenze.shift.repository.transfer

import jp.cytaro.firenze.entities.ExtendedLocalTime
import jp.cytaro.firenze.shift.model.Attachment
import jp.cytaro.firenze.shift.model.HelpPosition
import jp.cytaro.firenze.shift.model.HelpRecruitmentDetail
import jp.cytaro.firenze.shift.model.RestInputType
import jp.cytaro.firenze.shift.model.RestSchedule
import jp.cytaro.firenze.shift.model.TalkRoomId
import jp.cytaro.firenze.shift.model.WorkSchedule
import jp.cytaro.firenze.shift.model.WorkSchedules
import jp.cytaro.firenze.shift.repository.api.response.help.HelpRecruitmentDetailResponse

object HelpRecruitmentDetailTransfer {
    fun toModel(response: HelpRecruitmentDetailResponse): HelpRecruitmentDetail {
        val helpRecruitment = HelpRecruitmentTransfer.toModel(response)
        // "work_schedule" keeps both rest and long_rest entries as a schedule list, while
        // "total_time" and any other value use totalRestTime plus only the long_rest entries. For
        // example, entries of types work, rest and long_rest give two rest schedules in the first
        // case and one in the others.
        val restInputType: RestInputType = when (response.restInputType) {
            "work_schedule" -> {
                val restSchedules = response.workSchedules.mapNotNull {
                    when(it.type) {
                        "rest" -> {
                            // Start and end times use a non-null assertion, so a time string that
                            // ExtendedLocalTime.from cannot read throws instead of dropping the
                            // entry; this holds for every schedule built in this method.
                            RestSchedule.Rest(
                                id = it.id,
                                startTime = ExtendedLocalTime.from(it.startTime)!!,
                                endTime = ExtendedLocalTime.from(it.endTime)!!
                            )
                        }
                        "long_rest" -> {
                            RestSchedule.LongRest(
                                id = it.id,
                                startTime = ExtendedLocalTime.from(it.startTime)!!,
                                endTime = ExtendedLocalTime.from(it.endTime)!!
                            )
                        }
                        else -> null
                    }
                }
                RestInputType.Schedules(restSchedules)
            }
            "total_time" -> {
                val totalRestTime = response.totalRestTime
                val restSchedules = response.workSchedules.mapNotNull {
                    when(it.type) {
                        "long_rest" -> {
                            RestSchedule.LongRest(
                                id = it.id,
                                startTime = ExtendedLocalTime.from(it.startTime)!!,
                                endTime = ExtendedLocalTime.from(it.endTime)!!
                            )
                        }
                        else -> null
                    }
                }
                RestInputType.TotalTime(totalRestTime, restSchedules)
            }
            else -> {
                val totalRestTime = response.totalRestTime
                val restSchedules = response.workSchedules.mapNotNull {
                    when(it.type) {
                        "long_rest" -> {
                            RestSchedule.LongRest(
                                id = it.id,
                                startTime = ExtendedLocalTime.from(it.startTime)!!,
                                endTime = ExtendedLocalTime.from(it.endTime)!!
                            )
                        }
                        else -> null
                    }
                }
                RestInputType.TotalTime(totalRestTime, restSchedules)
            }
        }

        // Only entries of type "work" become work schedules, in response order, and a position is
        // wrapped only when the entry has one.
        val workSchedules = WorkSchedules(
            value = response.workSchedules.mapNotNull {
            when(it.type) {
                "work" -> {
                    WorkSchedule.Work(
                        id = it.id,
                        startTime = ExtendedLocalTime.from(it.startTime)!!,
                        endTime = ExtendedLocalTime.from(it.endTime)!!,
                        position = it.position?.let { HelpPosition(it.id, it.name) }
                    )
                } else -> null
            }
            }
        )

        // Attachments are copied one to one, in the same order.
        val attachments = response.attachments.map {
            Attachment(
                id = it.id,
                fileName = it.fileName,
                url = it.url,
                thumbnailUrl = it.thumbnailUrl,
            )
        }

        // The talk room id string from the response is wrapped without any check.
        val talkRoomId = TalkRoomId(response.fsTalkRoomId)

        return HelpRecruitmentDetail(
            helpRecruitment = helpRecruitment,
            restInputType = restInputType,
            workSchedule = workSchedules,
            attachments = attachments,
            talkRoomId = talkRoomId,
            entryUserCount = response.entryUserCount,
        )
    }
}
