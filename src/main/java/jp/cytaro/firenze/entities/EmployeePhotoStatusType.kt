/*
 * Maps stored numeric codes to photo approval states, where each constant carries its own code in
 * long.
 */
package jp.cytaro.firenze.entities

enum class EmployeePhotoStatusType(val long: Long) {
    NONE(0),
    APPROVAL_WAIT(1),
    APPROVAL(2),
    REJECTED(3);

    companion object {
        // この値がnullや不明な値に変更された場合、EmployeePhotoStatusType.NONEが指定される
        fun fromLong(index: Long?): EmployeePhotoStatusType {
            return values().find {
                // A null index never matches, so fromLong(2) gives APPROVAL while fromLong(7)
                // falls through to NONE.
                index != null && it.long == index
            } ?: NONE
        }
    }
}
