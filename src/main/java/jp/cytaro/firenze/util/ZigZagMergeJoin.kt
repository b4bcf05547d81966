/*
 * Diffs two lists that are both sorted by the same key comparator into items to add, items to
 * update and items to delete. The generic function walks both lists in step and holds at most one
 * pending element per side in a buffer. Each round compares the two heads and consumes the smaller
 * key, or both heads when the keys match, until both lists and both buffers are exhausted. The
 * TalkMessageModel overload supplies newest-first ordering with talkId as the tiebreaker, and it
 * logs the inputs before rethrowing any failure.
 */
package jp.cytaro.firenze.util

import jp.cytaro.firenze.talk.talk_room.model.TalkMessageModel

import timber.log.Timber

private data class ZigZagMergeJoinInternalResult<T>(
    val add: MutableList<T> = mutableListOf(),
    val update: MutableList<Pair<Int, T>> = mutableListOf(),
    val delete: MutableList<T> = mutableListOf()
) {
    fun toResult(): ZigZagMergeJoinResult<T> {
        return ZigZagMergeJoinResult(
            add = add,
            update = update,
            delete = delete
        )
    }
}

fun <T> calculateZigZagMergeJoinOperation(
    oldList: List<T>,
    newList: List<T>,
    isSameContentFunc: (a: T, b: T) -> Boolean,
    sortedKeyOrderCompareToFunc: (a: T, b: T) -> Int
): ZigZagMergeJoinResult<T> {
    // If either list is empty, this fails with IllegalStateException before any work is done.
    check(oldList.isNotEmpty() && newList.isNotEmpty())
    val output = ZigZagMergeJoinInternalResult<T>()
    val oldBuffer = mutableListOf<Pair<Int, T>>()
    val newBuffer = mutableListOf<Pair<Int, T>>()
    var oldListIndex = 0
    var newListIndex = 0
    while (true) {
        oldListIndex = oldListIndex.addToBuffer(oldList, sortedKeyOrderCompareToFunc, oldBuffer)
        newListIndex = newListIndex.addToBuffer(newList, sortedKeyOrderCompareToFunc, newBuffer)

        // Keys can be compared only when both sides hold an element; otherwise the side that
        // remains is drained.
        if (oldBuffer.isNotEmpty() && newBuffer.isNotEmpty()) {
            // セット
            val old = oldBuffer[0]
            val new = newBuffer[0]
            val comparison = sortedKeyOrderCompareToFunc(old.second, new.second)
            when {
                // Example with ascending keys, old [A, C] and new [A, B, C]: A matches A, then C
                // against B gives a positive result, so B is added, then C matches C. Only matches
                // whose content changed become updates.
                comparison > 0 -> {
                    // old 側に存在しないので new が add
                    addAdd(newBuffer, output)
                }
                comparison < 0 -> {
                    // new 側に存在しないので old が delete
                    addDelete(oldBuffer, output)
                }
                oldBuffer.size == newBuffer.size && oldBuffer.size == 1 -> {
                    // コンテンツが変更されている場合のみ add し直し
                    addUpdate(oldBuffer, old, newBuffer, new, isSameContentFunc, output)
                }
                else -> {
                    // not supported
                    throw UnsupportedOperationException("Not supported.")
                }
            }
        } else if (oldBuffer.isNotEmpty()) {
            // new が存在しないので old が delete
            addDelete(oldBuffer, output)
        } else if (newBuffer.isNotEmpty()) {
            // old が存在しないので new が add
            addAdd(newBuffer, output)
        } else {
            // 差分処理終了
            break
        }
    }
    return output.toResult()
}

/**
 * @return nextIndex
 */
private fun <T> Int.addToBuffer(list: List<T>, orderCompareToFunc: (a: T, b: T) -> Int, buffer: MutableList<Pair<Int, T>>): Int {
    val prevIndex = this
    var nextIndex = this
    // Refills only an empty buffer, so an element left over from the previous round is kept for
    // the next comparison.
    if (nextIndex < list.size && buffer.isEmpty()) {
        val element = list[nextIndex]
        buffer.add(Pair(prevIndex, element))
        // After advancing, the next element must not share this key; adjacent duplicates throw
        // UnsupportedOperationException through the lazy message.
        nextIndex++
        check(nextIndex >= list.size || orderCompareToFunc(element, list[nextIndex]) != 0) { throw UnsupportedOperationException("Not supported.") }
    }
    return nextIndex
}

private fun <T> addAdd(newBuffer: MutableList<Pair<Int, T>>, output: ZigZagMergeJoinInternalResult<T>) {
    output.add.addAll(newBuffer.map { it.second })
    newBuffer.clear()
}

private fun <T> addUpdate(oldBuffer: MutableList<Pair<Int, T>>, oldOne: Pair<Int, T>, newBuffer: MutableList<Pair<Int, T>>, newOne: Pair<Int, T>, isSameContentFunc: (a: T, b: T) -> Boolean, output: ZigZagMergeJoinInternalResult<T>) {
    // コンテンツが変更されている場合のみ add (new) し直し
    if (!isSameContentFunc(oldOne.second, newOne.second)) {
        // The index is the matched item's position in oldList, paired with the new item.
        output.update.add(Pair(oldOne.first, newOne.second))
    }
    oldBuffer.clear()
    newBuffer.clear()
}

private fun <T> addDelete(oldBuffer: MutableList<Pair<Int, T>>, output: ZigZagMergeJoinInternalResult<T>) {
    output.delete.addAll(oldBuffer.map { it.second })
    oldBuffer.clear()
}

fun calculateZigZagMergeJoinOperation(oldList: List<TalkMessageModel>, newList: List<TalkMessageModel>): ZigZagMergeJoinResult<TalkMessageModel> {
    try {
        // Content sameness uses equals, so a change in any compared property yields an update.
        return calculateZigZagMergeJoinOperation(oldList, newList, { a, b -> a == b }, { a, b ->
            // 降順
            var comparison = b.createdAt.compareTo(a.createdAt)
            if (comparison == 0) {
                // 同時刻の場合は talkId の昇順
                comparison = a.talkId.compareTo(b.talkId)
            }
            comparison
        })
    } catch (e: Throwable) {
        // Logs both lists only when a Timber tree is planted, then rethrows the same exception.
        if (Timber.treeCount() > 0) {
            Timber.e(e, "calculateZigZagMergeJoinOperation oldList=$oldList,newList=$newList")
        }
        throw e
    }
}
