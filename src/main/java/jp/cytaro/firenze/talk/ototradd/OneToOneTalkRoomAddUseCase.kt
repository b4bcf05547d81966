/*
 * Supplies the data for adding a one-to-one talk room: the signed-in user's shop colleagues, the
 * active shop, the list of shops, and creation of the room itself. Each operation starts from the
 * AuthInfo held by authRepository. When no one is signed in, it yields an empty LiveData, null or
 * false. The shop list is delegated to a MyPageShopListMemo that is built once from the same
 * repositories.
 */
package jp.cytaro.firenze.talk.ototradd

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import java.util.concurrent.TimeUnit
import jp.cytaro.firenze.entities.AuthInfo
import jp.cytaro.firenze.entities.User
import jp.cytaro.firenze.my_page.MyPageShop
import jp.cytaro.firenze.my_page.MyPageShopListMemo
import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.ConfigRepositoryContract
import jp.cytaro.firenze.repository.MemberRepositoryContract
import jp.cytaro.firenze.repository.OneToOneTalkRoomRepositoryContract
import jp.cytaro.firenze.repository.RoleRepository
import jp.cytaro.firenze.repository.ShopRepositoryContract
import jp.cytaro.firenze.repository.UserMemberRepositoryContract

class OneToOneTalkRoomAddUseCase(
        val authRepository: AuthRepository,
        memberRepository: MemberRepositoryContract,
        shopRepository: ShopRepositoryContract,
        roleRepository: RoleRepository,
        private val userMemberRepository: UserMemberRepositoryContract,
        private val oneToOneTalkRoomRepository: OneToOneTalkRoomRepositoryContract,
        private val configRepository: ConfigRepositoryContract
) {
    /**
     * Created once per use case, so every getMyPageShopListLiveData call reads through this same
     * memo instance.
     */
    private val myPageShopListMemo =
            MyPageShopListMemo(authRepository, memberRepository, shopRepository, roleRepository)

    /**
     * return 1対1の会話をするユーザーのリスト(自分以外)
     */
    fun getShopUserList(shopID: String, duration: Long, unit: TimeUnit): LiveData<List<User>> {
        val authInfoLiveData = authRepository.getAuthInfoLiveData()

        // switchMap re-runs the lookup whenever the auth info changes. A null AuthInfo maps to a
        // MutableLiveData that never receives a value, so observers get no list until someone
        // signs in.
        return authInfoLiveData.switchMap { authInfo: AuthInfo? ->
            authInfo ?: return@switchMap MutableLiveData()
            val shopUserListLiveData = getShopUserList(authInfo, shopID, duration, unit)

            // Drops the signed-in user. For example, users [self, B, C] with self's documentID
            // equal to authUID becomes [B, C].
            shopUserListLiveData.map { userList ->
                userList.filter { it.documentID != authInfo.authUID }
            }
        }
    }

    /**
     * Shop毎のユーザーリスト
     */
    private fun getShopUserList(
            authInfo: AuthInfo,
            shopID: String,
            duration: Long,
            unit: TimeUnit
    ): LiveData<List<User>> {
        // The member query is scoped by the signed-in user's companyKey as well as shopID.
        // duration and unit are passed through unchanged.
        val usersLiveData =
                userMemberRepository.getUserMembers(authInfo.companyKey, shopID, duration, unit)

        // Only members whose enabled flag is true are kept. The public overload then also removes
        // the user themself.
        return usersLiveData.map { users ->
            users.filter { it.enabled }
        }
    }

    /**
     * アクティブショップ
     */
    suspend fun getActiveShop(): MyPageShop? {
        val authInfo = authRepository.getAuthInfo() ?: return null

        return configRepository.getActiveShop(authInfo)
    }

    suspend fun createOneToOneTalkRoom(checkedUserID: String): Boolean {
        // Returns false without calling the repository when there is no auth info. Otherwise the
        // result is whatever the repository reports.
        val authInfo = authRepository.getAuthInfo() ?: return false

        return oneToOneTalkRoomRepository.createOneToOneTalkRoom(authInfo, checkedUserID)
    }

    fun getMyPageShopListLiveData(): LiveData<List<MyPageShop>> =
            myPageShopListMemo.getMyPageShopListLiveData()
}
