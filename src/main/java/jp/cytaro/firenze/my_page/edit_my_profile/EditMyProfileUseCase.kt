/*
 * Reads and saves the signed-in user's profile and prepares a picked avatar image. Every method
 * first asks AuthRepository for the auth info and stops with null or false when there is none. The
 * companyKey and authUID from that auth info address the user in UserRepositoryContract. An avatar
 * goes through requestUpdateLogoImage, which polls ImageCacheRepository until the processed copy
 * is ready, and then through uploadAvatar; discardImage drops the copy again.
 */
package jp.cytaro.firenze.my_page.edit_my_profile

import android.content.Context
import android.net.Uri
import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.ImageCacheRepository
import jp.cytaro.firenze.repository.UserRepositoryContract
import jp.cytaro.firenze.util.ImageProcessingState
import kotlinx.coroutines.delay

/**
 * Edits the signed-in user's profile: display name and comment in Firestore
 * (companies/{companyKey}/users/{authUID}) and the avatar image in Storage.
 *
 * A picked avatar is first rotated upright into a cache file by [ImageCacheRepository]; that copy
 * is what gets uploaded.
 */
class EditMyProfileUseCase(
    private val authRepository: AuthRepository,
    private val userRepository: UserRepositoryContract,
    private val imageCacheRepository: ImageCacheRepository
) {

    /**
     * The profile as stored now, or null when signed out or when the user cannot be read.
     */
    suspend fun getUser(): EditMyProfileUser? {
        val authInfo = authRepository.getAuthInfo() ?: return null
        val user = userRepository.getByUserID(authInfo) ?: return null
        // An absent accountID or displayName becomes an empty string here, while fullName, comment
        // and avatarURL are passed on as read.
        return EditMyProfileUser(
            accountID = user.accountID ?: "",
            fullName = user.fullName,
            displayName = user.displayName ?: "",
            comment = user.comment,
            avatarURL = user.avatarURL
        )
    }

    /**
     * Saves display name and comment. False when signed out or when the write failed.
     */
    suspend fun updateMyProfile(displayName: String, comment: String): Boolean {
        val authInfo = authRepository.getAuthInfo() ?: return false
        return userRepository.updateUser(authInfo.companyKey, authInfo.authUID, displayName, comment)
    }

    /**
     * Uploads [image] as the user's avatar, replacing the previous one. False when signed out or
     * when the upload failed.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun uploadAvatar(applicationContext: Context, image: Uri): Boolean {
        val authInfo = authRepository.getAuthInfo() ?: return false
        return userRepository.uploadAvatar(authInfo.companyKey, authInfo.authUID, image)
    }

    /**
     * Starts rotating [uri] upright, waits for it and hands the result to [callback]: the state
     * and the processed file. Gives up without calling [callback] after [TIMEOUT] ms.
     */
    suspend fun requestUpdateLogoImage(
        applicationContext: Context,
        uri: Uri,
        callback: (ImageProcessingState, Uri) -> Unit
    ) {
        // The method polls rather than waits, because each get reports whether processing is still
        // running. accumulatedTime counts only the delays, so with DELTA_TIME 100 and TIMEOUT
        // 60000 there are at most 600 polls. The real wait can run past 60 s by the time spent
        // inside get. On timeout the method just returns.
        var accumulatedTime = 0L
        while (accumulatedTime < TIMEOUT) {
            val (state, processedImage) = imageCacheRepository.get(applicationContext, uri)
            if (state != ImageProcessingState.PROCESSING) {
                callback(state, processedImage)
                return
            }
            delay(DELTA_TIME)
            accumulatedTime += DELTA_TIME
        }
    }

    /**
     * Deletes the processed copy of [image]; null does nothing.
     */
    fun discardImage(image: Uri?) {
        if (image != null) {
            imageCacheRepository.discard(image)
        }
    }

    companion object {
        private const val DELTA_TIME = 100L
        private const val TIMEOUT = 1000L * 60 // 60 seconds
    }
}
