/*
 * Declares user data operations. These are one-shot fetches by one user ID or by a collection of
 * IDs, each with a GetMode that defaults to SERVER_WITH_TIMEOUT. There are observable LiveData and
 * Flow forms keyed by AuthInfo, and a fetch of the caller's own record as the openapi User model.
 * The rest cover token registration and reset, profile update and avatar upload.
 */
package jp.cytaro.firenze.repository

import android.net.Uri
import androidx.lifecycle.LiveData
import jp.cytaro.firenze.entities.AuthInfo
import jp.cytaro.firenze.entities.User
import kotlinx.coroutines.flow.Flow

/**
 * The AuthInfo overload of getByUserID has a default body that passes companyKey and authUID to
 * the String overload. Implementers therefore need only the String form, and both overloads share
 * the same getMode default.
 */
interface UserRepositoryContract {
    /**
     * auth.userIDでFireStoreに登録されたユーザーデータを取得
     */
    suspend fun getByUserID(
        companyKey: String, userID: String, getMode: GetMode = GetMode.SERVER_WITH_TIMEOUT
    ): User?

    /**
     * auth.userIDでFireStore上のユーザーデータを取得
     */
    suspend fun getByUserID(
        authInfo: AuthInfo, getMode: GetMode = GetMode.SERVER_WITH_TIMEOUT
    ) = getByUserID(authInfo.companyKey, authInfo.authUID, getMode)

    /**
     * firestiore上のユーザー情報をLiveDataとして受け取る
     */
    fun getByUserIDAsLiveData(authInfo: AuthInfo): LiveData<User?>

    /**
     * firestore上のユーザー情報をFlowとして受け取る
     */
    fun getByUserIDFlow(authInfo: AuthInfo): Flow<User?>

    /**
     * userIDs(auth.uid)のListからFireStoreに登録されたユーザーデータを取得
     */
    suspend fun getByUserIDs(
        companyKey: String, userIDs: Collection<String>, getMode: GetMode = GetMode.SERVER_WITH_TIMEOUT
    ): List<User>

    /**
     * 自分のユーザーデータを受け取る
     *@return 取得できない場合は null
     */
    suspend fun getMe(): jp.cytaro.firenze.openapi.user.models.User?


    /**
     * トークンをFirestoreに登録する
     */
    suspend fun registerToken(companyKey: String, authUID: String, token: String): Boolean

    /**
     * トークンをリセットする
     */
    suspend fun resetToken(companyKey: String, authUID: String)

    /**
     * ユーザープロフィール情報更新（とりあえず表示名とコメントのみ）
     */
    suspend fun updateUser(companyKey: String, authUID: String, displayName: String, comment: String): Boolean

    /**
     * ユーザーアバター画像をアップロード
     * @return 成功時 true
     */
    suspend fun uploadAvatar(companyKey: String, authUID: String, uri: Uri): Boolean

}
