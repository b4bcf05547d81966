/*
 * Holds the shared logic for the screen that confirms the chosen members of a new talk room, and
 * leaves validating the input and running the final action to subclasses through validate and
 * doTargetProcess. The data helpers first resolve the company key or auth info from
 * authRepository, then query the company, config or member repository, and return empty, null or
 * false when any step yields nothing. The logo helpers poll imageCacheRepository until the image
 * leaves PROCESSING, and discard cached images.
 */
package jp.cytaro.firenze.talk.add_talk_room.confirm

import android.content.Context
import android.net.Uri
import jp.cytaro.firenze.entities.Member
import jp.cytaro.firenze.entities.Status
import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.CompanyRepository
import jp.cytaro.firenze.repository.ConfigRepository
import jp.cytaro.firenze.repository.ImageCacheRepository
import jp.cytaro.firenze.repository.MemberRepositoryContract
import jp.cytaro.firenze.repository.TalkRoomRepositoryContract
import jp.cytaro.firenze.talk.add_talk_room.AddTalkRoomModel
import jp.cytaro.firenze.util.ImageProcessingState

abstract class BaseTalkRoomMemberSelectConfirmUseCase(
    protected val authRepository: AuthRepository,
    private val companyRepository: CompanyRepository,
    private val memberRepository: MemberRepositoryContract,
    private val imageCacheRepository: ImageCacheRepository,
    protected val talkRoomRepository: TalkRoomRepositoryContract,
    private val configRepository: ConfigRepository
) {

    companion object {

        //ロゴ画像の処理完了を待つ最大時間
        private const val TIMEOUT = 60 * 1000L
        /**
         * Polling interval; with the 60,000 ms limit the logo is checked at most 600 times.
         */
        private const val DELTA_TIME = 100L
    }

    abstract fun validate(
        permissions: Map<String, Boolean>?,
        roomName: String?,
        talkRoomShopID: String?,
        talkRoomMemberList: List<AddTalkRoomModel>
    ): Pair<Boolean, Int?>

    abstract suspend fun doTargetProcess(
        name: String?,
        members: List<String>,
        logo: String?,
        shopID: String?,
        permissions: Map<String, Boolean>?
    )
            : Boolean


    suspend fun getMemberStatuses(): List<Status> {
        //有効なステータスを優先度順に取得
        val companyKey = authRepository.companyKey() ?: return emptyList()
        val company = companyRepository.get(companyKey)
        // A missing company or status map gives an empty list; sortedBy is ascending, so priority
        // 1 comes before priority 3.
        return company?.memberStatuses?.values
            ?.toList()
            ?.filter { it.enabled }
            ?.sortedBy { it.priority }
            ?: emptyList()

    }

    suspend fun getActiveShopID(): String? {
        //アクティブなショップのshopID取得
        val authInfo = authRepository.getAuthInfo() ?: return null
        val shop = configRepository.getActiveShop(authInfo)
        val shopID = shop?.shopID
        return shopID
    }

    suspend fun isMemberStatusEnabled(): Boolean {
        val companyKey = authRepository.companyKey() ?: return false
        val company = companyRepository.get(companyKey)
        // False when there is no company key, no company, or no flag value.
        val memberStatusEnabled = company?.memberStatusEnabled ?: false
        return memberStatusEnabled
    }

    suspend fun getMemberList(): List<Member> {
        val authInfo = authRepository.getAuthInfo() ?: return emptyList()
        // No auth info, or a null result from the repository, both give an empty list.
        return memberRepository.getByUserID(authInfo) ?: emptyList()
    }

    /**
     * Blocks the calling thread with Thread.sleep for up to TIMEOUT; if the image is still
     * PROCESSING after that, callback is never invoked.
     */
    fun requestUpdateLogoImage(
        applicationContext: Context,
        uri: Uri,
        callback: (ImageProcessingState, Uri?) -> Unit
    ) {
        //ロゴ画像の更新依頼
        var timeout = 0L
        while (timeout < TIMEOUT) {
            val logoImgProcessState: ImageProcessingState
            val result = imageCacheRepository.get(applicationContext, uri)
            logoImgProcessState = result.first
            // Any state other than PROCESSING, success or failure, ends the wait and is passed on
            // with the returned Uri.
            if (logoImgProcessState != ImageProcessingState.PROCESSING) {
                callback(logoImgProcessState, result.second)
                return
            }
            Thread.sleep(DELTA_TIME)
            timeout += DELTA_TIME
        }
    }

    fun discardImage(uri: Uri?) {
        //画像を破棄
        uri?.let {
            imageCacheRepository.discard(it)
        }

    }

}
