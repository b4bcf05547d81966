/*
 * Sorts items by their Status priority, lowest first; non-Status items fail the cast.
 */
package jp.cytaro.firenze.talk.talk_room

import jp.cytaro.firenze.entities.Status

class StatusPriorityComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as Status).priority,(o2 as Status).priority)
    }
}
