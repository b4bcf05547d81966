/*
 * Holds one permission name, and toString returns it unchanged.
 */
package jp.cytaro.firenze.talk.permisson_list

data class TalkRoomPermissionListItemModel(val permissionName: String) {
    override fun toString(): String {
        return permissionName
    }
}
