/*
 * Converts ShiftRequestStatus to and from its string value, passing null through unchanged in both
 * directions.
 */
package jp.cytaro.firenze.shift.repository.entity

import timber.log.Timber

class ShiftRequestStatusConverter {
    fun serialize(status: ShiftRequestStatus?): String? {
        return status?.value
    }

    fun deserialize(value: String?): ShiftRequestStatus? {
        return value?.let {
            try {
                // first throws when nothing matches, so an unknown string such as "Submit" is
                // logged only if a Timber tree is planted, then becomes UNDEFINED.
                ShiftRequestStatus.values().first { e -> e.value == value }
            } catch (t: Throwable) {
                if (Timber.treeCount() > 0) {
                    Timber.e(t, "ShiftRequestStatusConverter deserialize error. value=$value")
                }
                ShiftRequestStatus.UNDEFINED
            }
        }
    }
}
