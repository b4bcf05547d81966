/*
 * Builds the stamp list from the default stamp group's name-to-url map, with one StampModel per
 * key, sorted by name.
 */
package jp.cytaro.firenze.stamp

import jp.cytaro.firenze.repository.StampGroupRepository

class StampUseCase(
    private val stampGroupRepository: StampGroupRepository
) {
    suspend fun getAllStamps(): List<StampModel> {
        val result: MutableList<StampModel> = mutableListOf()
        val stampGroup = stampGroupRepository.getDefaultStampGroup()
        val stamps = stampGroup?.stamps
        // A missing group or map yields an empty list.
        stamps?.keys?.let { keys ->
            for (key in keys) {
                result.add(
                    StampModel(
                        key,
                        stamps[key]
                    )
                )
            }
        }
        // sortBy puts entries with null names first.
        if (result.size > 1) {
            result.sortBy { it.name }
        }
        return result
    }
}
