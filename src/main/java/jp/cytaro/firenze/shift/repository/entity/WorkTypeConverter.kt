/*
 * Converts a WorkType to its string value and back for storage, passing null through unchanged in
 * both directions. An unknown stored string deserializes to UNDEFINED.
 */
package jp.cytaro.firenze.shift.repository.entity

import timber.log.Timber

/**
 * [WorkType] to [String]
 */
class WorkTypeConverter {
    /**
     * To DB
     */
    fun serialize(workType: WorkType?): String? = workType?.value

    /**
     * From DB
     */
    fun deserialize(value: String?): WorkType? {
        if (value == null) return null
        return try {
            WorkType.values().first { it.value == value }
        } catch (t: Throwable) {
            // The error is logged only when a Timber tree is planted; the UNDEFINED fallback is
            // returned either way.
            if (Timber.treeCount() > 0) Timber.e(t, "WorkTypeConverter deserialize error. value=$value")
            WorkType.UNDEFINED
        }
    }
}
