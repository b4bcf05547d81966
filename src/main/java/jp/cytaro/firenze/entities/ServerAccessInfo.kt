/*
 * Records a server access datetime; the id defaults to 0 and TABLE_NAME names the table.
 */
package jp.cytaro.firenze.entities

import org.threeten.bp.OffsetDateTime

// TODO: 後にnullabilityを再度検討する
data class ServerAccessInfo(
    val id: Long = 0,
    val datetime: OffsetDateTime
) {
    companion object {
        const val TABLE_NAME = "server_access_info"
    }
}
