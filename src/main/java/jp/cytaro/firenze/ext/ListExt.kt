/*
 * Splits a list into consecutive chunks of a set size in order, with the last chunk being shorter
 * if needed.
 */
package jp.cytaro.firenze.ext

/**
 *　リストの指定数ごとに分割
 *　@param count 分割数（10なら、10ごとに分割する。(1..15)にしたら(1..10), (11..15)のように分ける。
 */
fun <T> List<T>.split(count: Int): List<List<T>> {
    val result: MutableList<MutableList<T>> = mutableListOf()
    foldIndexed(result) { index: Int, _: MutableList<MutableList<T>>, t: T ->
        val quotient: Int = index % count
        val mod: Int = index / count
        val currentList = if (quotient == 0) {
            mutableListOf()
        }
        else {
            result[mod]
        }
        currentList.add(t)
        // A new chunk is added to result only when the index starts one; the fold accumulator is
        // otherwise unused.
        if (quotient == 0) { result.add(currentList) }; result
    }

    return result
}
