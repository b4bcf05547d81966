/*
 * Holds a membership document's fields. Every field except accessControlStatus can be reassigned
 * after construction.
 */
package jp.cytaro.firenze.entities

import com.google.firebase.Timestamp

data class Member(
    var documentId: String,
    var userID: String?,
    var shopID: String?,
    var roleID: String?,
    var createdAt: Timestamp,
    var updatedAt: Timestamp,
    var enabled: Boolean,
    var status: String?,

    // val 値なので getter のみ自動的に定義される為、getter 自体は設定しません。
    val accessControlStatus: Long?
)
