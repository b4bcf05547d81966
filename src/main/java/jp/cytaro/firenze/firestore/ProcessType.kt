/*
 * The kinds of action that a ListConvertResult asks QueryListLiveData to take.
 */
package jp.cytaro.firenze.firestore

enum class ProcessType {
    UPSERT,
    DELETE,
    IGNORE
}
