/*
 * Tells QueryListLiveData what one converted document change should do to its keyed list: insert
 * or replace a value, remove an id, or nothing.
 */
package jp.cytaro.firenze.firestore

import jp.cytaro.firenze.entities.Entity

data class ListConvertResult<T : Entity>(
        val processType: ProcessType,
        val id: String?,
        val value: T?
) {
    companion object {
        /**
         * The id defaults to the entity's own entityID, so a caller passes one only to key the
         * value differently.
         */
        fun <T : Entity> upsert(value: T, id: String = value.entityID): ListConvertResult<T> {
            return ListConvertResult(ProcessType.UPSERT, id, value)
        }

        fun <T : Entity> delete(id: String): ListConvertResult<T> {
            return ListConvertResult(ProcessType.DELETE, id, null)
        }

        fun <T : Entity> ignore(): ListConvertResult<T> {
            return ListConvertResult(ProcessType.IGNORE, null, null)
        }
    }
}
