/*
 * Bundles what a merge produces, as items to add, updated items with their indices, and items to
 * delete; hasNoDiff is true only when all three lists are empty.
 */
package jp.cytaro.firenze.util

import kotlin.Pair

/**
 * マージ処理の結果，足し引き更新すべきものをまとめて返す。
 */
data class ZigZagMergeJoinResult<T>(
    val add: List<T>, // リスト後方に追加すればいいもの
    val update: List<Pair<Int, T>>, // 追加/削除を終えた後のインデックスとマージした結果
    val delete: List<T>
) {
    fun hasNoDiff() = add.isEmpty() && update.isEmpty() && delete.isEmpty()
}
