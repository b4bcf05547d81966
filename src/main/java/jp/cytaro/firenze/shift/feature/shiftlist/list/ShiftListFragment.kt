package jp.cytaro.firenze.shift.feature.shiftlist.list

import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import jp.cytaro.firenze.shift.model.ShiftDate
import jp.cytaro.firenze.shift.model.ShiftList
import jp.cytaro.firenze.ui.adapter.AnyPositionLinearLayoutManager

import org.threeten.bp.LocalDate

import timber.log.Timber

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

internal fun RecyclerView.keepScrollPosition(shiftList: ShiftList) {
    Timber.tag("adjustScrollPosition").d("keepScrollPosition start")
    val shiftAdapter: ShiftListAdapter = adapter as ShiftListAdapter
    val layoutManager: AnyPositionLinearLayoutManager = layoutManager as AnyPositionLinearLayoutManager
    var findFirstVisibleIndex: Int = layoutManager.findFirstVisibleItemPosition()
    Timber.tag("adjustScrollPosition").d("findFirstVisibleItemPosition = $findFirstVisibleIndex")
    // Nothing is laid out yet, so there is no anchor to keep.
    if (findFirstVisibleIndex == RecyclerView.NO_POSITION) return
    val currentList: List<ShiftDate> = shiftAdapter.currentList
    // 先頭行に達するまで位置を進め、進めた数をオフセットとして数える
    var dateOffset = 0
    // An index past the current list ends the adjustment without scrolling.
    var visibleItem: ShiftDate = currentList.getOrNull(findFirstVisibleIndex) ?: return
    while (findFirstVisibleIndex != 0) {
        dateOffset++
        findFirstVisibleIndex++
        visibleItem = currentList.getOrNull(findFirstVisibleIndex) ?: return
    }
    /**
     * まずlocalDateが同じListIndices を全て取得する
     */
    val sameDateListIndices: List<Int> = shiftList.calendar
        .mapIndexed { index, shiftDate -> if (shiftDate.date == visibleItem.date) index else -1 }
        .filterNot { it == -1 }
    // If the anchored date is absent from the new calendar, the scroll position is left unchanged.
    if (sameDateListIndices.isNotEmpty()) {
        // localDateが同じListIndices の複数の中か、もしくは1つから複数の候補の位置を取り出す
        val samePrimaryKeyListIndices: List<Int> = sameDateListIndices.filter { index ->
            shiftList.calendar[index].getPrimaryKey(shiftList.shop) == visibleItem.getPrimaryKey(shiftList.shop)
        }
        // 同じprimaryKeyが見つかったらそこへ、見つからなかったら同じ日の先頭へ
        @Suppress("UnnecessaryVariable") val sameDateIndex: Int = if (samePrimaryKeyListIndices.isNotEmpty()) {
            // The first index with the same date and primary key wins. Otherwise the first row of
            // that date is used.
            samePrimaryKeyListIndices.first()
        } else {
            sameDateListIndices.first()
        }
        val newPosition = sameDateIndex - dateOffset
        // A negative target, for example 3 - 5 = -2, is clamped to the top row.
        val p = max(newPosition, 0)
        val top = try {
            // The pixel offset of the first child is kept so the content does not jump. It falls
            // back to 0 when there is no child.
            getChildAt(0).top - paddingTop
        } catch (tr: Throwable) {
            0
        }
        if (Timber.treeCount > 0) {
            Timber.d("keepScrollPosition: newPosition=max(p-indexOffset, 0)=$sameDateIndex-$dateOffset=$newPosition")
        }
        // The position is requested for the next layout, not applied right away.
        layoutManager.requestNextScrollPositionWithOffset(p, top)
    }
}

internal fun RecyclerView.scroll(date: LocalDate) {
    val shiftAdapter: ShiftListAdapter = adapter as ShiftListAdapter
    val layoutManager = layoutManager as AnyPositionLinearLayoutManager
    // This is the first row for the date; -1 equals NO_POSITION.
    val index = shiftAdapter.currentList.indexOfFirst { it.date.value == date }
    if (index == RecyclerView.NO_POSITION) return
    val findFirstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
    val targetPosition = min(shiftAdapter.currentList.size - 1, index)
    // Jumps of more than 100 rows are made instantly, because a smooth scroll over that many rows
    // would be long.
    if (abs(findFirstVisibleItemPosition - targetPosition) > 100) {
        layoutManager.scrollToPositionWithOffset(targetPosition, 0)
    } else {
        val horizontalTermSmoothScroller = object : LinearSmoothScroller(context) {
            override fun getVerticalSnapPreference(): Int {
                // Snaps the target row to the top of the list.
                return SNAP_TO_START
            }
        }
        horizontalTermSmoothScroller.targetPosition = targetPosition
        layoutManager.startSmoothScroll(horizontalTermSmoothScroller)
    }
}
