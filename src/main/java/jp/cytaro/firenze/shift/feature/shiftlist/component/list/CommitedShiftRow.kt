/*
 * Draws one list row for a committed shift date: a weekday area, a text column with shop name,
 * shift name and position, and an optional memo icon. Taps go to the supplied
 * CommittedShiftInputs. A tap on the row calls onClickCommittedShiftCell, and a tap on the memo
 * icon calls onClickMemo. The private preview functions render the row with time-based,
 * pattern-based and public-holiday assignments, using a placeholder Shop built by getPreviewShop.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.component.list

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.google.firebase.Timestamp

import jp.valvator.app.common_dls.color.ValvaTorColors
import jp.valvator.app.common_dls.component.HorizontalDivider
import jp.valvator.app.common_dls.component.VerticalDivider
import jp.cytaro.firenze.R
import jp.cytaro.firenze.entities.ExtendedLocalTime
import jp.cytaro.firenze.entities.Shop
import jp.cytaro.firenze.shift.feature.shiftlist.committed.CommittedShiftInputs
import jp.cytaro.firenze.shift.feature.shiftlist.committed.CommittedShiftInputsImpl
import jp.cytaro.firenze.shift.feature.shiftlist.component.list.parts.DayOfWeekArea
import jp.cytaro.firenze.shift.feature.shiftlist.component.list.parts.ShiftName
import jp.cytaro.firenze.shift.feature.shiftlist.component.list.parts.ShiftPosition
import jp.cytaro.firenze.shift.feature.shiftlist.component.list.parts.ShopName
import jp.cytaro.firenze.shift.model.Date
import jp.cytaro.firenze.shift.model.FirebaseShopId
import jp.cytaro.firenze.shift.model.Memo
import jp.cytaro.firenze.shift.model.Position
import jp.cytaro.firenze.shift.model.ShiftAssign
import jp.cytaro.firenze.shift.model.ShiftDate
import jp.cytaro.firenze.shift.model.ShiftPattern
import jp.cytaro.firenze.shift.model.ShiftPatternId
import jp.cytaro.firenze.shift.model.ShiftPatternName
import jp.cytaro.firenze.shift.model.WorkingHours

import org.threeten.bp.LocalDate
import org.threeten.bp.OffsetDateTime

/**
 * Renders a committed day for the given shop. enableEntireShift decides whether the whole row
 * reacts to taps. The memo icon stays clickable whether or not enableEntireShift is set.
 */
@Composable
fun CommittedShiftRow(
    committed: ShiftDate.Committed,
    shop: Shop,
    committedShiftInputs: CommittedShiftInputs,
    enableEntireShift: Boolean
) {
    // The divider is emitted above the row, so stacked rows get a separator between each pair and
    // one above the first.
    HorizontalDivider()
    // The if-expression yields only the base modifier. The background, full width and fixed 96dp
    // height that follow are chained onto either branch, so clickable and non-clickable rows have
    // the same size.
    val modifier = if (enableEntireShift) {
        Modifier.clickable {
            // 未割り当ての日はタップしても何もしない
            if (committed.shiftAssign !is ShiftAssign.Empty) {
                // The whole Committed value is forwarded, so the handler receives the date, shop
                // id and assignment together. Empty assignments never reach it.
                committedShiftInputs.onClickCommittedShiftCell(committed)
            }
        }
    } else {
        Modifier
    }
        .background(ValvaTorColors.backgroundColor)
        .fillMaxWidth()
        .height(96.dp)

    // CenterVertically keeps the date area, text column and icon centred within the fixed 96dp
    // height.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The date area's 48dp width plus 16dp padding on each side gives it 80dp in total.
        DayOfWeekArea(
            Modifier
                .padding(16.dp)
                .width(48.dp), committed.date
        )
        VerticalDivider()
        // Weighted children of a Row are measured after unweighted ones. The memo icon therefore
        // keeps its own width, and this column takes at most the remaining space. With fill =
        // false, the column may end up narrower than that share.
        Column(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
                .fillMaxWidth()
                .background(ValvaTorColors.backgroundColor)
                .weight(1f, fill = false),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            ShopName(shop.name)
            ShiftName(shiftAssign = committed.shiftAssign)
            ShiftPosition(committed.shiftAssign)
        }
        // The icon appears only when hasMeme() is true. The click handler relies on memoIfHave
        // being non-null in that case.
        if (committed.shiftAssign.hasMeme()) {
            Icon(
                painter = painterResource(id = R.drawable.ic_baseline_comment_24),
                contentDescription = "メモです",
                modifier = Modifier
                    .clickable {
                        // The icon has its own clickable, so a tap here is handled by the icon and
                        // calls onClickMemo with the date and memo instead of the row handler.
                        committedShiftInputs.onClickMemo(committed.date, committed.shiftAssign.memoIfHave!!)
                    }
                    .fillMaxHeight()
                    .padding(16.dp),
                tint = ValvaTorColors.brandColor
            )
        }
    }
}

/**
 * All three previews pass false for enableEntireShift, so the previewed rows have no row-level
 * click. This one uses a time-based assignment with a memo.
 */
@Preview
@Composable
private fun CommittedShiftRowPreview() {
    CommittedShiftRow(
        ShiftDate.Committed(
            firebaseShopId = FirebaseShopId(""),
            date = Date(LocalDate.of(2022, 9, 14)),
            shiftAssign = ShiftAssign.TimeAssign(
                workingHours = WorkingHours(ExtendedLocalTime(7, 0), ExtendedLocalTime(18, 0)),
                position = Position("キッチン"),
                memo = Memo("テストです")
            )
        ),
        getPreviewShop(),
        CommittedShiftInputsImpl(),
        false
    )
}

/**
 * Same layout as the time-based preview, but the assignment comes from a ShiftPattern with the
 * same 7:00–18:00 working hours.
 */
@Preview
@Composable
private fun CommittedShiftRowShiftPreview() {
    CommittedShiftRow(
        ShiftDate.Committed(
            firebaseShopId = FirebaseShopId(""),
            date = Date(LocalDate.of(2022, 9, 18)),
            shiftAssign = ShiftAssign.PatternAssign(
                shiftPattern = ShiftPattern(ShiftPatternId(0L), 1L, ShiftPatternName("キッチン", "キ"), workingHours = WorkingHours(ExtendedLocalTime(7, 0), ExtendedLocalTime(18, 0)), 100, OffsetDateTime.now(), OffsetDateTime.now()),
                position = Position("キッチン"),
                memo = Memo("テストです")
            )
        ),
        getPreviewShop(),
        CommittedShiftInputsImpl(),
        false
    )
}

/**
 * Shows a day whose assignment is ShiftAssign.PublicHoliday, with no position or memo supplied.
 */
@Preview
@Composable
private fun CommittedShiftRowHolidayPreview() {
    CommittedShiftRow(
        ShiftDate.Committed(
            firebaseShopId = FirebaseShopId(""),
            date = Date(LocalDate.of(2022, 9, 17)),
            shiftAssign = ShiftAssign.PublicHoliday
        ),
        getPreviewShop(),
        CommittedShiftInputsImpl(),
        false
    )
}

/**
 * Builds a Shop with fixed text, flag values and current timestamps; it is used only by the
 * previews above.
 */
private fun getPreviewShop(): Shop {
    return Shop(
        "",
        "六本木店",
        "",
        "",
        "",
        "",
        "",
        true,
        Timestamp.now(),
        Timestamp.now(),
        true
    )
}
