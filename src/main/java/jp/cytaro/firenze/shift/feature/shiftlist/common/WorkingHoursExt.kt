/*
 * Formats working hours as the start and end hourMinute joined by " - ".
 */
package jp.cytaro.firenze.shift.feature.shiftlist.common

import jp.cytaro.firenze.shift.model.WorkingHours

fun WorkingHours.displayString(): String {
    return "${this.startWorkTime.hourMinute} - ${this.endWorkTime.hourMinute}"
}
