/*
 * Shows a card that opens a dropdown of entire-shift table terms and reports the chosen term to
 * CommittedShiftInputs.onClickEntireShiftTerm. A remembered flag holds whether the menu is open.
 * Clicking the card sets the flag, and dismissing the menu or picking an item clears it. When the
 * term list is empty the card is grey and has no click handler, so the menu cannot open. Two
 * previews render the enabled and disabled states.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.committed.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Card
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import jp.cytaro.firenze.shift.feature.shiftlist.committed.CommittedShiftInputs
import jp.cytaro.firenze.shift.feature.shiftlist.committed.CommittedShiftInputsImpl
import jp.cytaro.firenze.shift.model.Date
import jp.cytaro.firenze.shift.model.EntireShift
import jp.cytaro.firenze.shift.model.EntireShiftTableTerm
import org.threeten.bp.LocalDate

@Composable fun ShiftEntireShiftTableDropDown(
    entireShiftTableTermList: EntireShift.EntireShiftTableTermList,
    inputs: CommittedShiftInputs,
) {
    // remember keeps the open/closed flag across recompositions; it starts closed again whenever
    // the composable re-enters composition.
    var expanded by remember { mutableStateOf(false) }

    Card(
        modifier = Modifier
            .wrapContentSize(Alignment.TopStart)
            .padding(16.dp)
            .let {
                // Only a non-empty list gets the clickable modifier, which is the sole place
                // expanded becomes true; an empty list leaves the card inert.
                if (entireShiftTableTermList.isNotEmpty)
                    it.clickable { expanded = true }
                else
                    it
            },
        backgroundColor = if (entireShiftTableTermList.isNotEmpty)
            Color.White
        else
            Color.LightGray,
        content = {
            ConstraintLayout(
                modifier = Modifier.fillMaxWidth()
            ) {
                // The content text fills the row with a 16dp inset on every side, while the anchor
                // text sits vertically centred, 16dp from the trailing edge.
                val (anchor, content) = createRefs()
                Text(
                    text = "",
                    modifier = Modifier.constrainAs(content) {
                        top.linkTo(parent.top, 16.dp)
                        bottom.linkTo(parent.bottom, 16.dp)
                        start.linkTo(parent.start, 16.dp)
                        end.linkTo(parent.end, 16.dp)
                }
            )
                Text(
                    text = "",
                    modifier = Modifier.constrainAs(anchor) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        end.linkTo(parent.end, 16.dp)
                    },
                )
            }

            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false },
                modifier = Modifier.fillMaxWidth().background(Color.White),
            ) {
                // Adds one item per term in list order, so duplicate terms give duplicate items;
                // each item closes the menu before passing its term to the callback.
                entireShiftTableTermList.value.forEach { s ->
                    DropdownMenuItem(onClick = {
                        expanded = false
                        inputs.onClickEntireShiftTerm(s)
                    }) {
                        Text("")
                    }
                }
            }
        }
    )
}

/**
 * A one-term list gives the white, clickable card.
 */
@Preview
@Composable fun ShiftEntireShiftTableDropDownPreview() {
    ShiftEntireShiftTableDropDown(
        EntireShift.EntireShiftTableTermList(
            listOf(
                EntireShiftTableTerm(
                    Date(LocalDate.of(2022, 9, 26)),
                    Date(LocalDate.of(2022, 10, 3)),
                )
            )
        ),
        CommittedShiftInputsImpl(),
    )
}

/**
 * An empty list gives the grey card, which cannot open the menu.
 */
@Preview
@Composable fun ShiftEntireShiftTableDisableDropDownPreview() {
    ShiftEntireShiftTableDropDown(
        EntireShift.EntireShiftTableTermList(emptyList()),
        CommittedShiftInputsImpl(),
    )
}
