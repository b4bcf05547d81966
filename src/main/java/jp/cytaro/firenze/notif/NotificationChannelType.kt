/*
 * Lists the notification channels the app registers. Each has a channel ID string, name and
 * description resources, an importance and a block of notification IDs. fromKey turns an incoming
 * key into a constant: the NOTE_ and STAR_ prefixes and the key SIMPLE_APPLICATION are mapped
 * first, and any other key must equal a channelID exactly. Several constants reuse another's name
 * or description resources. SHIFT_VACANCY, HELP_RECRUITMENT and HELP_RECRUITMENT_DELETE all use
 * the 5000..5999 block.
 */
package jp.cytaro.firenze.notif

import jp.cytaro.firenze.R

/**
 * 通知チャンネル登録
 * @param channelID NotificationChannelのチャンネルID
 * @param channelNameResource NotificationChannelのチャンネル名
 * @param channelDescResource NotificationChannelの説明
 * @param importanceCompat 通知の重要度
 * @param idRange 通知IDのレンジ
 */
enum class NotificationChannelType(
    val channelID: String,
    val channelNameResource: Int,
    val channelDescResource: Int,
    val importanceCompat: ImportanceCompat,
    val idRange: IntRange
) {
    /**
     * All constants use default importance, and every block is a thousand IDs wide except OTHERS.
     */
    SYSTEM(
        "SYSTEM",
        R.string.notification_channel_name_system,
        R.string.notification_channel_desc_system,
        ImportanceCompat.IMPORTANCE_DEFAULT,
        (0..999)
    ),
    TALK(
        "TALK",
        R.string.notification_channel_name_talk,
        R.string.notification_channel_desc_talk,
        ImportanceCompat.IMPORTANCE_DEFAULT,
        (1000..1999)
    ),
    NOTE(
        "NOTE",
        R.string.notification_channel_name_note,
        R.string.notification_channel_desc_note,
        ImportanceCompat.IMPORTANCE_DEFAULT,
        (2000..2999)
    ),
    NOTICE(
        "NOTICE",
        R.string.notification_channel_name_notice,
        R.string.notification_channel_desc_notice,
        ImportanceCompat.IMPORTANCE_DEFAULT,
        (3000..3999)
    ),
    SHIFT(
        "SHIFT",
        R.string.notification_channel_name_shift,
        R.string.notification_channel_desc_shift,
        ImportanceCompat.IMPORTANCE_DEFAULT,
        (4000..4999)
    ),
    /**
     * The channelID differs from the constant name, so fromKey matches "VACANCY_RECRUITMENT" but
     * not "SHIFT_VACANCY".
     */
    SHIFT_VACANCY(
        "VACANCY_RECRUITMENT",
        R.string.notification_channel_name_shift_vacancy,
        R.string.notification_channel_desc_shift_vacancy,
        ImportanceCompat.IMPORTANCE_DEFAULT,
        (5000..5999)
    ),
    HELP_RECRUITMENT(
        "HELP_RECRUITMENT_START",
        R.string.notification_channel_name_shift_vacancy,
        R.string.notification_channel_desc_shift_vacancy,
        ImportanceCompat.IMPORTANCE_DEFAULT,
        (5000..5999)
    ),
    HELP_RECRUITMENT_DELETE(
        "HELP_RECRUITMENT_DELETE",
        R.string.notification_channel_name_shift_vacancy,
        R.string.notification_channel_desc_shift_vacancy,
        ImportanceCompat.IMPORTANCE_DEFAULT,
        (5000..5999)
    ),
    STAR(
        "STAR",
        R.string.notification_channel_name_shift_vacancy,
        R.string.notification_channel_desc_shift_vacancy,
        ImportanceCompat.IMPORTANCE_DEFAULT,
        (6000..6999)
    ),
    TASK(
        "TASK",
        R.string.notification_channel_name_notice,
        R.string.notification_channel_desc_shift,
        ImportanceCompat.IMPORTANCE_DEFAULT,
        (7000..7999)
    ),
    COUPON(
        "COUPON",
        R.string.notification_channel_name_coupon,
        R.string.notification_channel_desc_coupon,
        ImportanceCompat.IMPORTANCE_DEFAULT,
        (8000..8999)
    ),
    /**
     * OTHERS spans 90000..99999, which is ten thousand IDs, so 9000..89999 belongs to no constant.
     */
    OTHERS(
        "OTHERS",
        R.string.notification_channel_name_others,
        R.string.notification_channel_desc_others,
        ImportanceCompat.IMPORTANCE_DEFAULT,
        (90000..99999)
    );

    companion object {
        /**
         * Examples: "NOTE_123" gives NOTE, "SIMPLE_APPLICATION" gives OTHERS and "TASK" gives TASK
         * by exact match, while "SHIFT_VACANCY" matches no channelID, so first throws
         * NoSuchElementException.
         */
        fun fromKey(key: String) : NotificationChannelType {
            return when {
                // The prefix checks run before the exact match, and the bare key "NOTE" still
                // reaches NOTE through the else branch.
                key.startsWith("NOTE_") -> {
                    NOTE
                }
                key.startsWith("STAR_") -> {
                    STAR
                }
                key == "SIMPLE_APPLICATION" -> {
                    OTHERS
                }
                else -> {
                    values().first { it.channelID == key }
                }
            }
        }
    }

}
