/*
 * Models a help job posting as a Parcelable, Compose-stable value and derives its view state from
 * it: the assigned work shift, whether the deadline is near, and a display status. helpStatus
 * combines three inputs, in order: whether the deadline is over for today, the posting's
 * recruitment status, and the user's entry status.
 */
package jp.cytaro.firenze.shift.model

import android.os.Parcelable
import androidx.compose.runtime.Stable
import kotlinx.parcelize.Parcelize

/**
 * ヘルプ求人
 */
@Stable
@Parcelize
data class HelpRecruitment(
    val helpRecruitmentId: HelpRecruitmentId,
    val date: Date,
    val recruitmentStatus: RecruitmentStatus,
    val deadline: Deadline,
    val shop: HelpShop,
    val recruitmentNumber: Long,
    val shiftPattern: HelpPattern,
    val place: String?,
    val description: String?,
    val recruitmentComment: String?,
    val workingHours: WorkingHours,
    val totalRestTime: Long,
    val entry: HelpEntry
): Parcelable {

    /**
     * 該当のヘルプの勤務時間を見つける。
     */
    val fixedWork: HelpShiftAssign.Work? get(){
        // Both safe casts give null: when the user has not entered (NotEntry), or when the entry's
        // assignment is not a Work shift.
        return (entry as? HelpEntry.Entry)?.helpShiftAssign as? HelpShiftAssign.Work
    }

    /**
     * ヘルプが締め切りから3日以内かどうかを見る。
     */
    fun isNearDeadline(today:Today):Boolean{
        // Checks the deadline against the day three days after today. The result is whatever
        // deadline.isOver reports for that later date.
        val afterDeadline = today.afterDays(3L)
        return this.deadline.isOver(afterDeadline)
    }

    /**
     * Because every branch is a when expression with no else, adding a value to RecruitmentStatus
     * or HelpEntryStatus forces this table to be extended. HelpIn and HelpOut always pass through
     * unchanged. For example, a Recruitment posting with NotEntry gives Recruitment before the
     * deadline is over and NotShown after it.
     */
    fun helpStatus(today: Today): HelpStatus{
        return if (!this.deadline.isOver(today)){
            when(this.recruitmentStatus){
                RecruitmentStatus.Recruitment->{
                    when(this.entry){
                        HelpEntry.NotEntry-> HelpStatus.Recruitment
                        is HelpEntry.Entry->{
                            when(this.entry.helpEntryStatus){
                                HelpEntryStatus.Entry-> HelpStatus.Entry
                                HelpEntryStatus.HelpIn-> HelpStatus.HelpIn
                                HelpEntryStatus.HelpOut-> HelpStatus.HelpOut
                            }
                        }
                    }
                }
                RecruitmentStatus.Confirm->{
                    when(this.entry){
                        HelpEntry.NotEntry->{
                            // This is the only path that yields Invalid: a posting confirmed
                            // before the deadline is over, with no entry from this user.
                            HelpStatus.Invalid
                        }
                        is HelpEntry.Entry->{
                            when(this.entry.helpEntryStatus){
                                // A plain Entry on a confirmed posting is hidden whether or not
                                // the deadline is over.
                                HelpEntryStatus.Entry -> HelpStatus.NotShown
                                HelpEntryStatus.HelpIn-> HelpStatus.HelpIn
                                HelpEntryStatus.HelpOut-> HelpStatus.HelpOut
                            }
                        }
                    }
                }
            }
        } else {
            when(this.recruitmentStatus){
                RecruitmentStatus.Recruitment->{
                    when(this.entry){
                        // Once the deadline is over, a posting the user never entered is hidden
                        // under either recruitment status.
                        HelpEntry.NotEntry-> HelpStatus.NotShown
                        is HelpEntry.Entry->{
                            when(this.entry.helpEntryStatus){
                                // Unlike the Confirm case, a pending entry on an open posting
                                // stays visible after the deadline.
                                HelpEntryStatus.Entry-> HelpStatus.Entry
                                HelpEntryStatus.HelpIn-> HelpStatus.HelpIn
                                HelpEntryStatus.HelpOut-> HelpStatus.HelpOut
                            }
                        }
                    }
                }
                RecruitmentStatus.Confirm->{
                    when(this.entry){
                        HelpEntry.NotEntry-> HelpStatus.NotShown
                        is HelpEntry.Entry->{
                            when(this.entry.helpEntryStatus){
                                HelpEntryStatus.Entry -> HelpStatus.NotShown
                                HelpEntryStatus.HelpIn-> HelpStatus.HelpIn
                                HelpEntryStatus.HelpOut-> HelpStatus.HelpOut
                            }
                        }
                    }
                }
            }
        }
    }

    enum class HelpStatus{
        Recruitment,
        Entry,
        HelpIn,
        HelpOut,
        Invalid,
        NotShown
    }
}
