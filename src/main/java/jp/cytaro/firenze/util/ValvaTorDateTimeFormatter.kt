/*
 * Turns a Firebase Timestamp or epoch seconds into display text by walking an ordered list of
 * format/condition rules and formatting with the first rule whose condition holds for the target
 * and the current time. Both times are placed in the system default zone. TALK_MESSAGE always
 * yields hours and minutes. TALK_TIMELINE_SEPARATOR tries today, yesterday, same year and then the
 * full date. The companion's format turns each FormatType into a date pattern or a fixed Japanese
 * word.
 */
package jp.cytaro.firenze.util

import com.google.firebase.Timestamp
import org.threeten.bp.Duration
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit

/**
 * Rules are checked in list order, so an always-true rule placed early hides every rule after it.
 */
class ValvaTorDateTimeFormatter private constructor(private val formatTypeList: List<Pair<FormatType, (start: OffsetDateTime, end: OffsetDateTime) -> Boolean>>) {
  companion object {
    val TALK_MESSAGE = ValvaTorDateTimeFormatter(
      listOf(
        FormatType.HM to { _, _ -> true }
      )
    )
    /**
     * Example: a target at 23:00 on the calendar day before now fails isToday and passes
     * isYesterday, giving "昨日".
     */
    val TALK_TIMELINE_SEPARATOR = ValvaTorDateTimeFormatter(
      listOf(
        FormatType.TODAY to { start, end -> isToday(start, end) },

        FormatType.YESTERDAY to { start, end -> isYesterday(start, end) },

        FormatType.MD to { start, end -> end.year - start.year < 1 },

        FormatType.YMD to { _, _ -> true }
      )
    )

    fun isToday(start: OffsetDateTime, end: OffsetDateTime): Boolean {
      // Compares the midnights of both local dates, so any two instants on the same calendar date
      // give 0 days, whatever their times.
      return Duration.between(start.toLocalDate().atStartOfDay(), end.toLocalDate().atStartOfDay()).toDays() == 0L
    }

    fun isYesterday(start: OffsetDateTime, end: OffsetDateTime): Boolean {
      // Moves start forward one calendar day before comparing, so this matches when end falls on
      // the day after start.
      return Duration.between(start.toLocalDate().plusDays(1).atStartOfDay(), end.toLocalDate().atStartOfDay()).toDays() == 0L
    }

    fun format(target: OffsetDateTime, now: OffsetDateTime, formatType: FormatType): String {
      return when (formatType) {
        FormatType.YMDHM -> DateTimeFormatter.ofPattern("uuuu/MM/dd HH:mm").format(target)

        FormatType.YMD -> DateTimeFormatter.ofPattern("uuuu/MM/dd").format(target)

        FormatType.MDHM -> DateTimeFormatter.ofPattern("MM/dd HH:mm").format(target)

        FormatType.MD -> DateTimeFormatter.ofPattern("MM/dd").format(target)

        FormatType.HM -> DateTimeFormatter.ofPattern("HH:mm").format(target)

        FormatType.FEW_SECONDS_AGO -> "数秒前"

        // Counts whole minutes, truncated, so a target 150 seconds before now gives "2分前".
        FormatType.MINUTES_AGO -> "${ChronoUnit.MINUTES.between(target, now)}分前"

        FormatType.YESTERDAY -> "昨日"

        FormatType.TODAY -> "今日"
      }
    }
  }

  fun format(target: Timestamp, now: Timestamp = Timestamp.now()): String = format(target.seconds, now.seconds)

  /**
   * The default now reads the wall clock and drops the fractional second.
   */
  fun format(targetSeconds: Long, nowSeconds: Long = System.currentTimeMillis() / 1000): String {
    val zoneId = ZoneId.systemDefault()
    val target = OffsetDateTime.ofInstant(org.threeten.bp.Instant.ofEpochSecond(targetSeconds), zoneId)
    val now = OffsetDateTime.ofInstant(org.threeten.bp.Instant.ofEpochSecond(nowSeconds), zoneId)

    for ((formatType, condition) in formatTypeList) {
      if (condition(target, now)) {
        return format(target, now, formatType)
      }
    }

    // Reached only when no rule matches. Both presets end with an always-true rule, so neither
    // reaches this fallback.
    return format(target, now, FormatType.YMDHM)
  }

  enum class FormatType {
    YMDHM,

    YMD,

    MDHM,

    MD,

    HM,

    FEW_SECONDS_AGO,

    YESTERDAY,

    TODAY,

    MINUTES_AGO
  }
}
