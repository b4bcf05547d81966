/*
 * Converts a ShiftRequestRequirementStatus to and from its string value, and passes null through
 * unchanged in both directions.
 */
package jp.cytaro.firenze.entities

import timber.log.Timber

class ShiftRequestRequirementStatusConverter {
    fun serialize(shiftRequestRequirementStatus: ShiftRequestRequirementStatus?): String? {
        return shiftRequestRequirementStatus?.value
    }

    fun deserialize(value: String?): ShiftRequestRequirementStatus? {
        return value?.let {
            return try {
                // first throws when no entry's value matches, so an unknown string lands in the
                // catch and becomes UNDEFINED. The error is logged only when a Timber tree is
                // planted.
                ShiftRequestRequirementStatus.values().first { item ->
                    item.value == value
                }
            } catch (t: Throwable) {
                if (Timber.treeCount() > 0) Timber.e(
                    t,
                    "ShiftRequestRequirementStatus deserialize error. value=$value"
                )
                ShiftRequestRequirementStatus.UNDEFINED
            }
        }
    }
}
