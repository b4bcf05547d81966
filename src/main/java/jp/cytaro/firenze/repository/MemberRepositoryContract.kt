/*
 * Declares lookups of members by member ID, shop ID and user ID, offered as one-shot suspend
 * calls, a Flow or LiveData. The single default method adapts an AuthInfo to the overload that
 * takes companyKey and userID.
 */
package jp.cytaro.firenze.repository

import androidx.lifecycle.LiveData
import jp.cytaro.firenze.entities.AuthInfo
import jp.cytaro.firenze.entities.Member
import jp.cytaro.firenze.entities.ShopMember
import jp.cytaro.firenze.entities.UserMembers
import kotlinx.coroutines.flow.Flow

interface MemberRepositoryContract {
    suspend fun getByMemberID(
        companyKey: String,
        memberID: String,
    ): Member?

    fun getByMemberIdFlow(companyKey: String, memberID: String): Flow<ShopMember>
    fun getByMemberIDLiveData(
        companyKey: String,
        memberID: String,
    ): LiveData<Member?>

    fun getByShopIDLiveData(
        authInfo: AuthInfo,
        shopID: String,
    ): LiveData<List<Member>>

    /**
     * Unpacks authInfo into its companyKey and authUID and delegates, so both overloads share the
     * getMode default of SERVER_WITH_TIMEOUT; a null result is passed through unchanged.
     */
    suspend fun getByUserID(
        authInfo: AuthInfo,
        getMode: GetMode = GetMode.SERVER_WITH_TIMEOUT
    ): List<Member>? {
        return getByUserID(
            authInfo.companyKey,
            authInfo.authUID,
            getMode
        )
    }

    suspend fun getByUserID(
        companyKey: String,
        userID: String,
        getMode: GetMode = GetMode.SERVER_WITH_TIMEOUT
    ): List<Member>?

    fun getByUserIDLiveData(authInfo: AuthInfo): LiveData<List<Member>>

    suspend fun getUserMembers(
        companyKey: String,
        shopID: String?
    ): List<UserMembers>
}
