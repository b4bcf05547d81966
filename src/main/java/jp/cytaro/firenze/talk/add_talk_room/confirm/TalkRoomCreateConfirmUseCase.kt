/*
 * Creates a new talk room after checking the name and the shop permissions the user chose.
 * validate negates isIllegalState, so true means the input may proceed, and it returns a string
 * resource ID to explain any rejection. doTargetProcess hands everything to createTalkRoom. That
 * method drops the signed-in user from the member list, creates the room, and sets the logo only
 * when one is given. Missing auth, an empty room ID or any thrown error yields false.
 */
package jp.cytaro.firenze.talk.add_talk_room.confirm

import jp.cytaro.firenze.R
import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.CompanyRepository
import jp.cytaro.firenze.repository.ConfigRepository
import jp.cytaro.firenze.repository.ImageCacheRepository
import jp.cytaro.firenze.repository.MemberRepositoryContract
import jp.cytaro.firenze.repository.TalkRoomRepositoryContract
import jp.cytaro.firenze.talk.add_talk_room.AddTalkRoomModel

class TalkRoomCreateConfirmUseCase(
    authRepository: AuthRepository,
    companyRepository: CompanyRepository,
    memberRepository: MemberRepositoryContract,
    imageCacheRepository: ImageCacheRepository,
    talkRoomRepository: TalkRoomRepositoryContract,
    configRepository: ConfigRepository
) : BaseTalkRoomMemberSelectConfirmUseCase(
    authRepository,
    companyRepository,
    memberRepository,
    imageCacheRepository,
    talkRoomRepository,
    configRepository
) {

    override fun validate(
        permissions: Map<String, Boolean>?,
        roomName: String?,
        talkRoomShopID: String?,
        talkRoomMemberList: List<AddTalkRoomModel>
    ): Pair<Boolean, Int?> {
        val (result, message) = isIllegalState(permissions, roomName, talkRoomShopID, talkRoomMemberList)
        // isIllegalState returns true for bad input, so the flag is flipped; the message resource
        // passes through unchanged.
        return !result to message
    }

    private fun isIllegalState(
        permissions: Map<String, Boolean>?,
        roomName: String?,
        talkRoomShopID: String?,
        talkRoomMemberList: List<AddTalkRoomModel>
    ): Pair<Boolean, Int?> {
        // Branches run in order and the first match wins: a null or empty name is rejected even
        // when permissions are null; a map with no true value is rejected; null permissions are
        // accepted.
        when {
            roomName.isNullOrEmpty() -> return true to R.string.add_talk_room_dialog_message
            permissions != null && !permissions.values.contains(true) -> return true to R.string.add_talk_room_dialog_set_permission
            permissions == null -> return false to null
            talkRoomShopID != null -> {
                // 自身の割り当て済みshopに権限が与えられているかを判断する。
                val registerShop = talkRoomMemberList.filter { it.myself }
                    .mapNotNull { it.shopIDToStatus[talkRoomShopID]?.id }
                    .firstOrNull()
                // Example: shop "s1", and the myself entry maps "s1" to a status with id "p";
                // {"p": true} passes, but {"p": false} or no such entry falls through to the
                // choose-permission message.
                if (registerShop != null && permissions.filter { it.value }.containsKey(registerShop)) return false to null
            }
            else -> {
                //会話作成でshopIDがnullならshopの割り当てが必要となるので、それが行われているかを判断する。
                val registerShops = talkRoomMemberList.filter { it.myself }.flatMap { it.shopIDToStatus.values }
                    .map { it.id }
                    .sortedBy { it }
                    .distinct()
                    .toSet()
                // Passes when any granted permission key equals the id of any shop status on the
                // user's own entries; the sorting and distinct steps do not change the membership
                // test.
                val aa = permissions.filter { it.value }.any { registerShops.contains(it.key) }
                if (aa) return false to null
            }
        }
        // Reached when neither shop check finds a granted permission on one of the user's own
        // shops.
        return true to R.string.add_talk_room_dialog_choose_your_permission
    }

    override suspend fun doTargetProcess(
        name: String?,
        members: List<String>,
        logo: String?,
        shopID: String?,
        permissions: Map<String, Boolean>?
    ): Boolean {

        // 作成処理
        return createTalkRoom(
            name,
            members,
            logo,
            shopID,
            permissions
        )
    }

    private suspend fun createTalkRoom(
        name: String?,
        members: List<String>,
        logo: String?,
        shopID: String?,
        permissions: Map<String, Boolean>?
    ): Boolean {
        try {
            // Without auth info nothing is created.
            val authInfo = authRepository.getAuthInfo() ?: return false
            //自身が選択されている場合は除外する。
            val targetMembers = members.filter { it != authInfo.authUID }
            // A null or empty room ID counts as a failed creation, and the logo is then not set.
            val roomID = talkRoomRepository.createTalkRoom(authInfo, name, targetMembers, shopID, permissions)
            if (roomID.isNullOrEmpty()) return false
            // ロゴアートURLが設定されている場合のみ
            if (!logo.isNullOrEmpty()) {
                // ルームロゴの更新処理
                talkRoomRepository.updateTalkRoomLogoURL(authInfo, roomID, logo)
            }
            // Returns true once a room ID exists, whatever the logo update returned.
            return true
        } catch (throwable: Throwable) {
            // Any throwable from auth, creation or the logo update becomes false instead of
            // propagating.
            return false
        }
    }

}
