/*
 * Renders a paged list of help recruitments: an optional shop filter row, then either an
 * empty-state message or a lazy list of rows, each followed by a divider. Rows are read from the
 * pager by index, and any slot that is not yet loaded or whose recruitment has status NotShown for
 * the given day is skipped. LoadingPage offers a centered spinner for use elsewhere.
 */
package jp.cytaro.firenze.shift.feature.help.list.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.paging.compose.LazyPagingItems
import jp.valvator.app.common_dls.color.ValvaTorColors
import jp.valvator.app.common_dls.component.HorizontalDivider
import jp.valvator.app.common_dls.component.PrimaryTextOneLine
import jp.cytaro.firenze.R
import jp.cytaro.firenze.shift.feature.help.list.HelpRecruitmentListInputs
import jp.cytaro.firenze.shift.feature.help.list.ui.component.FilterRow
import jp.cytaro.firenze.shift.feature.help.list.ui.component.HelpRecruitmentRow
import jp.cytaro.firenze.shift.model.HelpRecruitment
import jp.cytaro.firenze.shift.model.Today

@Composable
internal fun HelpRecruitmentListScreen(
    padding: PaddingValues,
    pagingItems: LazyPagingItems<HelpRecruitment>,
    today: Today,
    shouldShowShopFilter: Boolean,
    inputs: HelpRecruitmentListInputs
) {
    Column(
        modifier =
            Modifier
                .background(ValvaTorColors.backgroundColor)
                .fillMaxSize()
                .padding(padding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (shouldShowShopFilter) {
            FilterRow(inputs)
        }
        // This counts every position the pager holds before NotShown filtering, so the empty page
        // appears only when the pager itself has no items.
        if (pagingItems.itemCount == 0) {
            EmptyPage()
        } else {
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                items(pagingItems.itemCount) { index ->
                    pagingItems[index]?.let {
                        if (it.helpStatus(today) != HelpRecruitment.HelpStatus.NotShown) {
                            HelpRecruitmentRow(it, today, inputs)
                            // The divider is drawn only together with a shown row, so hidden
                            // recruitments leave no extra separator.
                            HorizontalDivider()
                        }
                    }
                }
            }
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
        PrimaryTextOneLine(stringResource(R.string.shift_vacancy_list_nothing))
    }
}

@Composable
fun LoadingPage() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(color = ValvaTorColors.brandColor)
    }
}
