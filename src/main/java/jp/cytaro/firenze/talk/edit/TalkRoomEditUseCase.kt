package jp.cytaro.firenze.talk.edit

import android.content.Context
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import jp.cytaro.firenze.entities.AuthInfo
import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.ImageCacheRepository
import jp.cytaro.firenze.repository.TalkRoomRepositoryContract
import jp.cytaro.firenze.talk.list.repository.TalkRoomListRepository
import jp.cytaro.firenze.util.ImageProcessingState
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber

class TalkRoomEditUseCase(
    private val authRepository: AuthRepository,
    private val imageCacheRepository: ImageCacheRepository,
    private val talkRoomRepository: TalkRoomRepositoryContract,
    private val talkRoomListRepository: TalkRoomListRepository
) {
    fun requestUpdateLogoImage(
        applicationContext: Context,
        uri: Uri,
        callback: (ImageProcessingState, Uri) -> Unit
    ) {
        var accumlatedTime = 0L
        // Blocks the calling thread, polling every DELTA_TIME ms for up to TIMEOUT (600 polls over
        // 60 s); if processing never finishes, the callback is never invoked.
        while (accumlatedTime < TIMEOUT) {
            val (imageProcessingState, imageUri) = imageCacheRepository.get(
                applicationContext,
                uri
            )
            // Only PROCESSING keeps waiting; any other state, including failure, is passed
            // straight to the callback.
            if (imageProcessingState === ImageProcessingState.PROCESSING) {
                Thread.sleep(DELTA_TIME)
                accumlatedTime += DELTA_TIME
            } else {
                callback(imageProcessingState, imageUri)
                return
            }
        }
    }

    fun discardImage(image: Uri?) {
        if (image != null) {
            imageCacheRepository.discard(image)
        }
    }

    suspend fun updateTalkRoomAttribute(
        applicationContext: Context,
        talkRoomID: String,
        talkRoomName: String,
        talkRoomNameInitial: String,
        image: Uri?
    ): UpdateTalkRoomAttributeResult {

        // Null means no change was attempted, distinct from false for an attempted update that
        // failed.
        val trNameUpdateSuccess: Boolean? = when {
            talkRoomName != talkRoomNameInitial -> {
                updateTalkRoomName(talkRoomID, talkRoomName)
            }
            else -> {
                null
            }
        }

        val trLogoUpdateSuccess: Boolean? = when {
            image == null || image.toString().isEmpty() -> {
                null
            }
            else -> {
                when {
                    // A failed name update skips the logo upload and reports the logo as failed
                    // too; a skipped name update (null) does not block it.
                    trNameUpdateSuccess != null && !trNameUpdateSuccess -> {
                        false
                    }
                    else -> {
                        updateTalkRoomLogo(
                            applicationContext,
                            talkRoomID,
                            image
                        )
                    }
                }
            }
        }

        return UpdateTalkRoomAttributeResult(
            trNameUpdateSuccess = trNameUpdateSuccess,
            trLogoUpdateSuccess = trLogoUpdateSuccess
        )
    }

    data class UpdateTalkRoomAttributeResult(
        val trNameUpdateSuccess: Boolean?,
        val trLogoUpdateSuccess: Boolean?
    )

    private suspend fun updateTalkRoomName(
        talkRoomID: String,
        talkRoomName: String
    ): Boolean {
        val authInfo: AuthInfo =
            authRepository.getAuthInfo() ?: return false

        /**
         * A timeout yields null, which the trailing elvis turns into false, as does a false result
         * from the repository.
         */
        return withTimeoutOrNull(TIMEOUT) {
            talkRoomRepository.updateTalkRoomName(
                authInfo,
                talkRoomID,
                talkRoomName
            )
        }.let {
            if (it == true) {
                // After a successful update, polls the room up to 11 times at 500 ms (about 5.5 s)
                // until the server returns the new name; if it never matches, the update still
                // counts as successful.
                repeat(11) {
                    delay(500)
                    val adapterUserTalkRoom = talkRoomRepository.getUserTalkRoom(
                        authInfo,
                        talkRoomID
                    )
                    if (adapterUserTalkRoom?.name == talkRoomName) {
                        return@let true
                    }
                }
                it
            } else {
                it
            }
        } ?: false
    }

    private suspend fun updateTalkRoomLogo(
        applicationContext: Context,
        talkRoomID: String,
        uri: Uri
    ): Boolean {
        // The cached room image is cleared before auth is checked, so it is dropped even when the
        // upload returns false for missing auth info.
        talkRoomListRepository.clearCacheImage(talkRoomID)

        val authInfo: AuthInfo = authRepository.getAuthInfo() ?: return false
        return updateTalkRoomLogoImpl(applicationContext, authInfo, talkRoomID, uri)
            .apply {
                // The update is reported only after the logo URL was accepted.
                if (this) {
                    reportTalkRoomUpdate(applicationContext, authInfo, talkRoomID, uri)
                }
            }
    }

    private suspend fun reportTalkRoomUpdate(
        context: Context,
        authInfo: AuthInfo,
        talkRoomID: String,
        uri: Uri
    ) {
        val exifTag = getExifTag(context, uri)
        // Uses the last path segment as the file name; a URI with no path segments makes last()
        // throw.
        val fileName: String = uri.pathSegments.last()
        val size: Long = getFileSize(context, uri)

        talkRoomRepository.reportTalkRoomUpdate(
            authInfo,
            talkRoomID,
            fileName,
            size,
            exifTag
        )
    }

    private fun getFileSize(
        context: Context,
        uri: Uri
    ): Long {
        // Counts bytes by reading the whole stream in 10 KiB chunks; a null stream gives 0.
        return context.contentResolver.openInputStream(uri)?.use {
            var count: Long = 0
            var readSize: Int
            val bufferSize = 10 * 1024
            readSize = 0
            val bytes = ByteArray(bufferSize)
            while (it.read(bytes).also { readSize = it } != -1) {
                count += readSize
            }
            // Returns from getFileSize directly out of the use block, which still closes the
            // stream.
            return count
        } ?: 0
    }

    /**
     * The EXIF tag names (every ExifInterface.TAG_* constant) that the image has a value for.
     */
    private fun getAttributesKeyList(exifInterface: ExifInterface): List<String> =
        ExifInterface::class.java.fields
            .filter { it.name.startsWith("TAG_") && it.type == String::class.java }
            .map { it.get(null) as String }
            .distinct()
            .filter { exifInterface.hasAttribute(it) }

    private fun getExifTag(context: Context, uri: Uri): Map<String, String> {
        fun getValue(exifInterface: ExifInterface, tag: String): String? {
            return exifInterface.getAttribute(tag)
        }

        return (try {
            context.contentResolver.openInputStream(uri)?.use {
                val exifInterface = ExifInterface(it)

                val attribute = exifInterface.latLong
                val keyList = getAttributesKeyList(exifInterface)
                val resultMap = keyList.associateWith {
                    getValue(exifInterface, it)
                }
                // Null attribute values are dropped, so the map holds only tags present in the
                // image.
                resultMap.filter { (_, value) ->
                    value != null
                }
            } ?: run {
                // Logs only when a Timber tree is planted.
                if (Timber.treeCount() > 0) {
                    Timber.e(null as Throwable?, "Get EXIF tag failed. InputStream = null. uri=$uri")
                }
                emptyMap<String, String?>()
            }
        } catch (t: Throwable) {
            if (Timber.treeCount() > 0) {
                Timber.d(t, "Get EXIF tag failed.")
            }
            emptyMap<String, String?>()
        }) as Map<String, String>
    }

    private suspend fun updateTalkRoomLogoImpl(
        applicationContext: Context,
        authInfo: AuthInfo,
        talkRoomID: String,
        uri: Uri
    ): Boolean {

        // Use the processed cached image when available, otherwise the original URI.
        val imageUrl = imageCacheRepository.get(applicationContext, uri).let { (state, cachedUri) ->
            when (state) {
                // Any state other than SUCCESS, including PROCESSING, falls back to the original
                // URI.
                ImageProcessingState.SUCCESS -> cachedUri
                else -> uri
            }
        }.toString()

        return talkRoomRepository.updateTalkRoomLogoURL(authInfo, talkRoomID, imageUrl)
    }

    companion object {
        private const val DELTA_TIME = 100L
        /**
         * Shared by the blocking poll above and the coroutine timeout on the name update.
         */
        private const val TIMEOUT: Long = 1000 * 60 // 60 seconds
    }
}
