/*
 * Removes matching elements from an ArrayList through its iterator, so removing during traversal
 * stays valid.
 */
package jp.cytaro.firenze.talk.talk_room.model

private inline fun <E> ArrayList<E>.removeIfCompat(filter: (E) -> Boolean) {
    val each = this.iterator()
    while (each.hasNext()) {
        if (filter(each.next())) {
            each.remove()
        }
    }
}
