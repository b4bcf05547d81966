/*
 * Renders the date cell of a shift list row: a column with the month-and-day text above the
 * day-of-week text, and an optional narrow brand-colored bar when a request is available. The
 * day-of-week color marks Sunday and Saturday apart from other days. The three previews fix one
 * Saturday, one Sunday and one weekday so each color branch can be seen.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.component.list.parts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jp.valvator.app.common_dls.color.ValvaTorColors
import jp.cytaro.firenze.shift.feature.shiftlist.common.dayOfWeekFormat
import jp.cytaro.firenze.shift.feature.shiftlist.common.monthAndDayFormat
import jp.cytaro.firenze.shift.model.Date
import org.threeten.bp.LocalDate

/**
 * The caller's modifier is applied only to the Column. The bar is emitted as a separate sibling
 * after it, so its position and height depend on the parent layout the caller puts this in.
 */
@Composable
fun DayOfWeekArea(
    modifier: Modifier = Modifier,
    date: Date,
    isRequestAvailable: Boolean = false
) {

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val monthAndDay = date.monthAndDayFormat()
        Text(
            text = monthAndDay,
            color = ValvaTorColors.primaryTextColor,
            fontSize = 16.sp
        )
        // Sunday is tested first, then Saturday, and every other day falls back to the secondary
        // text color.
        val dayOfWeekTextColor =
            if (date.isSunday) {
                ValvaTorColors.sundayColor
            } else if (date.isSaturday) {
                ValvaTorColors.saturdayColor
            } else {
                ValvaTorColors.secondaryTextColor
            }

        Text(
            text = date.dayOfWeekFormat(),
            color = dayOfWeekTextColor,
            fontSize = 12.sp
        )
    }
    if(isRequestAvailable) {
        // The width is fixed at 8dp, while fillMaxHeight takes its height from the constraints the
        // parent passes down.
        Box(
            modifier = Modifier
                .background(color = ValvaTorColors.brandColor)
                .width(8.dp)
                .fillMaxHeight()
        )
    }
}

@Preview(
    name = "DayOfWeekArea_saturday",
)
@Composable
fun DayOfWeekAreaSaturdayPreview() {
    DayOfWeekArea(date = Date(LocalDate.of(2022, 10, 1)))
}
@Preview(
    name = "DayOfWeekArea_sunday",
)
@Composable
fun DayOfWeekAreaSundayPreview() {
    DayOfWeekArea(date = Date(LocalDate.of(2022, 10, 2)))
}
@Preview(
    name = "DayOfWeekArea_weekday",
)
@Composable
fun DayOfWeekAreaWeekdayPreview() {
    DayOfWeekArea(date = Date(LocalDate.of(2022, 10, 3)))
}
