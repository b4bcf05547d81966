/*
 * Describes the notification channels to create: each entry bundles a channel ID, name and
 * description resources, importance, group and an ID range, and one channel is built per entry.
 */
package jp.cytaro.firenze.fcm.model

import androidx.annotation.StringRes

import jp.cytaro.firenze.R
import jp.cytaro.firenze.notif.ImportanceCompat

enum class NotificationChannelTypePh2(
    val groupId: String,
    val channelID: String,
    @StringRes val channelNameResource: Int,
    @StringRes val channelDescResource: Int,
    val importanceCompat: ImportanceCompat,
    val idRange: IntRange
) {
    VALVATOR(
        groupId = NotificationGroup.valvator,
        channelID = "VALVATOR",
        channelNameResource = R.string.notification_channel_name_valvator,
        channelDescResource = R.string.notification_channel_desc_valvator,
        importanceCompat = ImportanceCompat.IMPORTANCE_DEFAULT,
        idRange = IntRange(0, 999),
    ),

}
