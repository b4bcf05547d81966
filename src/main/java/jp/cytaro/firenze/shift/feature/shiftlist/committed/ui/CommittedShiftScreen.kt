/*
 * Renders the committed-shift screen by choosing a page from the view model's state: a shift list,
 * an empty message or a loading spinner. For the list, the first composition inside ShiftActivity
 * asks the inputs to jump to a date once, then clears the activity's flag. The list page shows an
 * optional term drop-down above a lazy column of rows that share the caller's scroll state.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.committed.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import jp.valvator.app.common_dls.color.ValvaTorColors
import jp.valvator.app.common_dls.component.PrimaryText
import jp.cytaro.firenze.R
import jp.cytaro.firenze.ShiftActivity
import jp.cytaro.firenze.entities.Shop
import jp.cytaro.firenze.shift.feature.shiftlist.committed.CommittedShiftInputs
import jp.cytaro.firenze.shift.feature.shiftlist.committed.CommittedShiftViewModel
import jp.cytaro.firenze.shift.feature.shiftlist.component.list.CommittedShiftRow
import jp.cytaro.firenze.shift.model.CommittedShiftList
import jp.cytaro.firenze.shift.model.Date
import jp.cytaro.firenze.shift.model.EntireShift
import jp.cytaro.firenze.shift.model.ShiftDate

import timber.log.Timber

@Composable
fun CommittedShiftScreen(
    modifier: Modifier,
    state: CommittedShiftViewModel.ViewState,
    inputs: CommittedShiftInputs,
    scrollState: LazyListState
) {
    // Any state other than the three handled ones renders nothing.
    when (state) {
        is CommittedShiftViewModel.ViewState.DisplayCommittedShift -> {
            CommittedShiftPage(
                state.shop,
                state.committedShiftList,
                state.entireShiftTableTermList,
                inputs,
                scrollState
            )
        }

        CommittedShiftViewModel.ViewState.Empty -> EmptyPage()
        CommittedShiftViewModel.ViewState.Loading -> LoadingPage()
        else -> {}
    }
}

@Composable
fun CommittedShiftPage(
    shop: Shop,
    committedShiftList: CommittedShiftList,
    entireShiftTableTermList: EntireShift,
    inputs: CommittedShiftInputs,
    state: LazyListState,
) {
    runCatching {
        // The cast throws when the composable is hosted outside ShiftActivity; runCatching turns
        // that into the log below, so the page still renders but skips the date jump.
        val activity = LocalContext.current as ShiftActivity
        // Seeded once from the activity flag, so later recompositions reuse the cleared local
        // value instead of re-reading the activity.
        val shouldScrollState = remember { mutableStateOf(activity.shouldScrollToToday) }
        if (shouldScrollState.value) {
            val today = Date.getToday()
            // For example, when today falls within the list's term the jump targets today; when it
            // does not, the jump targets the term's endDate.
            if (committedShiftList.containDate(today)) {
                inputs.onClickDateJump(today)
            } else {
                // today is outside the list's term: jump to its last date
                inputs.onClickDateJump(committedShiftList.getTerm().endDate)
            }
            // Both flags are cleared: the activity flag stops a new composition from jumping
            // again, and the local state stops this one from doing so.
            activity.shouldScrollToToday = false
            shouldScrollState.value = false
        }
    }.onFailure {
        // The error is logged only when at least one Timber tree is planted.
        if (Timber.treeCount() > 0) {
            Timber.e("this composable need to use in ShiftActivity")
        }
    }


    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Invalid shows only the rows, with the entire-shift option off; a term list adds the
            // drop-down and turns the option on; any other value shows nothing.
            when (entireShiftTableTermList) {
                EntireShift.Invalid -> {
                    CommittedShiftRowList(shop, committedShiftList, inputs, state, false)
                }

                is EntireShift.EntireShiftTableTermList -> {
                    ShiftEntireShiftTableDropDown(entireShiftTableTermList, inputs)
                    CommittedShiftRowList(shop, committedShiftList, inputs, state, true)
                }

                else -> {}
            }

        }
    }
}

@Composable
private fun CommittedShiftRowList(
    shop: Shop,
    list: CommittedShiftList,
    inputs: CommittedShiftInputs,
    state: LazyListState,
    enableEntireShift: Boolean,
) {
    LazyColumn(modifier = Modifier.fillMaxSize(), state = state) {
        items(list.shiftDateList) {
            // Every entry must be ShiftDate.Committed, or the cast fails while the item is
            // composed.
            CommittedShiftRow(it as ShiftDate.Committed, shop, inputs, enableEntireShift)
        }
    }
}



@Composable
fun EmptyPage() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Shown centred on both axes when the view model reports no committed shifts.
        PrimaryText(stringResource(R.string.shift_committed_shift_empty))
    }
}

@Composable
fun LoadingPage() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A fixed 48dp spinner in the brand's dark colour, centred like the empty page.
        CircularProgressIndicator(
            modifier = Modifier.size(48.dp),
            color = ValvaTorColors.brandColorDark
        )
    }
}
