/*
 * Shows a term as its start and end dates in yyyy/M/d form, joined by " ~ ".
 */
package jp.cytaro.firenze.shift.feature.shiftlist.common

import jp.cytaro.firenze.shift.model.EntireShiftTableTerm

val EntireShiftTableTerm.displayString: String
    get() {
        return startDate.yearAndMonthAndDayFormat() + " ~ " + endDate.yearAndMonthAndDayFormat()
    }
