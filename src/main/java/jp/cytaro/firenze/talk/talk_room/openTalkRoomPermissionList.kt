/*
 * Opens the permission list screen with the given names, then hides the progress entry registered
 * under tag.
 */
package jp.cytaro.firenze.talk.talk_room

import jp.cytaro.firenze.TalkRoomPermissionListActivity

fun TalkRoomFragment.openTalkRoomPermissionList(permissionNameList: List<String>, tag: String) {
    TalkRoomPermissionListActivity.startActivity(requireActivity(), permissionNameList)
    viewModel.hideProgress(tag)
}
