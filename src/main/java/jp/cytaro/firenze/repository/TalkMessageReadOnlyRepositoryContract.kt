package jp.cytaro.firenze.repository

import androidx.lifecycle.LiveData
import jp.cytaro.firenze.common.TalkMessageAsset
import jp.cytaro.firenze.entities.HighlightElement
import jp.cytaro.firenze.entities.UserTalkRoomProfile
import jp.cytaro.firenze.talk.talk_room.model.Author
import kotlinx.coroutines.CoroutineScope

/**
 * TalkMEssageにアクセスするクラスがこのinterfaceを実装するとし、ViewModelからアクセスする場合はこのinterfaceで経由する
 *
 * 最新データの反映は、削除以外は非同期で
 *
 */
interface TalkMessageReadOnlyRepositoryContract {

    /**
     * TalkMessageAssetを取得(TalkMessageAssetとTalkMessageViewModelは1:1)
     * 取得したTalkMessageAssetに対応するdata sourceの取得は終わっている必要がある、すなわちgiveInitialValueToTalkMessageAsset()の呼び出しが終わっている必要がある
     *
     * @param profile TalkRoomごとに非同期データのリスナーや余計なデータを持つので区別するための変数
     * @param getAuthorListFunc 引数のUIDリストからUserのリストを取得する
     *
     * @return 取得したTalkMessageAsset
     */
    fun getTalkMessageAsset(profile: UserTalkRoomProfile, getAuthorListFunc : suspend (List<String>) -> List<Author>): LiveData<TalkMessageAsset>

    /**
     * TalkMessageAssetを引数のTalkMessageModelが中心にくるようにと、必要なら未読の情報も用意してdata sourceをtalkMessageLiveData.populateToTalkMessageAsset()に渡す
     */
    suspend fun giveInitialValueToTalkMessageAsset(
        profile: UserTalkRoomProfile,
        initialTalkMessageID: String?,
        highlightElementList: List<HighlightElement>?,
        callback: RequestToLoadCallback
    )

    /**
     * TalkMessageAssetをTalkMessageViewModelから切り離す
     */
    fun termTalkMessageAsset(profile: UserTalkRoomProfile)

    /**
     * 未来のnumOfMessage件のメッセージをfetchして和集合をtalkMessageLiveData.talkMessageModelsに追加する
     * differenceの追加は無限再帰ループが起きないようにcallbackを渡すこと
     */
    suspend fun tryToLoadFutureMessage(
        profile: UserTalkRoomProfile,
        numOfMessage: Int,
        lifecycleCoroutineScope: CoroutineScope,
        callback: RequestToLoadCallback
    )

    /**
     * 過去のnumOfMessage件のメッセージをfetchして和集合をtalkMessageLiveData.talkMessageModelsに追加する
     * TalkMessageModelの追加およびTalkMessageModelの削除は無限再帰ループが起きないようにcallbackを渡すこと
     */
    suspend fun tryToLoadPastMessage(
        profile: UserTalkRoomProfile, numOfMessage: Int,
        lifecycleCoroutineScope: CoroutineScope,
        callback: RequestToLoadCallback
    )

}
