/*
 * Keeps one talk-message asset per talk room profile in a weak-keyed map. The asset is created on
 * first request by the subclass's createTalkMessageAsset and is removed and terminated by
 * termTalkMessageAsset. Every map access locks on the map itself. Initialization waits until the
 * asset exists, while past and future load requests only log a warning when it is absent. Because
 * keys are weak, an entry can disappear once its profile is no longer strongly referenced
 * elsewhere.
 */
package jp.cytaro.firenze.repository

import androidx.lifecycle.LiveData
import jp.cytaro.firenze.common.TalkMessageAsset
import jp.cytaro.firenze.entities.HighlightElement
import jp.cytaro.firenze.entities.UserTalkRoomProfile
import jp.cytaro.firenze.talk.talk_room.model.Author
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import timber.log.Timber
import java.util.WeakHashMap

/**
 * トークメッセージ・リソース  抽象実装クラス
 * トークメッセージ・リソースを生成・回収する辞書を用意する
 */
abstract class AbstractTalkMessageReadOnlyRepository : TalkMessageReadOnlyRepositoryContract {
    /**
     * トークメッセージ・リソースを格納する辞書
     * ●キー：トーク部屋
     * ●値  ：（生成された）トークメッセージ・リソース
     */
    private val talkMessageAssetDict =
        WeakHashMap<UserTalkRoomProfile, TalkMessageAssetLiveData>()

    /**
     * トークメッセージ・リソースを生成する
     * トーク部屋をキーとする生成済（or新規）リソースを管理する辞書を用意して、生成済（or新規）のリソースを返す
     * @return 生成済（or新規）のトークメッセージ・リソース
     */
    override fun getTalkMessageAsset(
        profile: UserTalkRoomProfile,
        getAuthorListFunc: suspend (List<String>) -> List<Author>
    ): LiveData<TalkMessageAsset> {
        // コンカレントアクセスにならないように辞書操作は終止除外して行う
        return synchronized(talkMessageAssetDict) {
            // Lookup, creation and insertion all happen inside one lock, so concurrent callers for
            // the same profile share a single asset. The nested lock taken by
            // getTalkMessageAssetImpl is on the same monitor, and JVM monitors are reentrant, so
            // it does not deadlock.
            this.getTalkMessageAssetImpl(profile)
                ?: this.createTalkMessageAsset(profile, getAuthorListFunc)
                    .also {
                        // Logging is skipped when no Timber tree is planted.
                        if (Timber.treeCount() > 0) {
                            Timber.e("AbstractTalkMessageAssetRepository created: $profile")
                        }
                        this.talkMessageAssetDict[profile] = it
                    }
        }
    }

    /**
     * トークメッセージ・リソースを回収（解放）する
     * 使い終わったものは回収するようにする
     */
    override fun termTalkMessageAsset(profile: UserTalkRoomProfile) {
        // Removal happens under the lock, but terminate runs after the lock is released. Nothing
        // happens if no asset exists for the profile.
        this.popTalkMessageAsset(profile)?.terminate()
    }

    /**
     * トークメッセージ・リソースに初期値をコードで設定する
     * リソース生成完了まで待つ
     */
    override suspend fun giveInitialValueToTalkMessageAsset(
        profile: UserTalkRoomProfile,
        initialTalkMessageID: String?,
        highlightElementList: List<HighlightElement>?,
        callback: RequestToLoadCallback
    ) {
        // Polls every 100 ms until the asset appears. The loop only ends through initialize or
        // through coroutine cancellation, which delay honours.
        do {
            when (val messageAsset = this.getTalkMessageAssetImpl(profile)) {
                null -> {
                    if (Timber.treeCount() > 0) {
                        Timber.e("AbstractTalkMessageAssetRepository: not initialized yet")
                    }
                    delay(100)
                }
                else -> {
                    // Each call initializes the asset exactly once and then leaves the loop.
                    messageAsset.initialize(
                        initialTalkMessageID,
                        highlightElementList, // List<HighlightElement>型
                        callback
                    )
                    break
                }
            }
        } while (true)
    }

    /**
     * 未来の表示すべきトークメッセージをロードする
     */
    override suspend fun tryToLoadFutureMessage(
        profile: UserTalkRoomProfile,
        numOfMessage: Int,
        lifecycleCoroutineScope: CoroutineScope,
        callback: RequestToLoadCallback
    ) {
        // The count is widened to Long for the asset. If no asset exists, only a warning is
        // logged, and the else branch makes both paths yield Unit.
        this.getTalkMessageAssetImpl(profile)?.let {
            it.tryToLoadFutureMessage(numOfMessage.toLong(), callback)
        } ?: if (Timber.treeCount() > 0) {
            Timber.w("TalkMessageRepository: loadFutureMessageMore failed")
        } else Unit
    }

    /**
     * 過去に表示すべきトークメッセージをロードする
     */
    override suspend fun tryToLoadPastMessage(
        profile: UserTalkRoomProfile,
        numOfMessage: Int,
        lifecycleCoroutineScope: CoroutineScope,
        callback: RequestToLoadCallback
    ) {
        this.getTalkMessageAssetImpl(profile)?.let {
            it.tryToLoadPastMessage(numOfMessage.toLong(), callback)
        }
            ?: if (Timber.treeCount() > 0) {
                Timber.w("TalkMessageRepository: loadPastMessageMore failed")
            } else Unit
    }

    /** トークメッセージ・リソースを取得する    */
    protected fun getTalkMessageAssetImpl(userTalkRoomProfile: UserTalkRoomProfile): TalkMessageAssetLiveData? {
        // Lookup uses the same lock as creation and removal.
        return synchronized(this.talkMessageAssetDict) {
            this.talkMessageAssetDict[userTalkRoomProfile]
        }
    }

    /** トークメッセージ・リソースを返却する    */
    private fun popTalkMessageAsset(userTalkRoomProfile: UserTalkRoomProfile): TalkMessageAssetLiveData? {
        return synchronized(this.talkMessageAssetDict) {
            // Returns the removed asset, or null if the profile had none.
            this.talkMessageAssetDict.remove(userTalkRoomProfile)
        }
    }

    /** トークメッセージ・リソースを新規生成（リポジトリ切替）    */
    protected abstract fun createTalkMessageAsset(
        userTalkRoomProfile: UserTalkRoomProfile,
        getAuthorListFunc: suspend (List<String>) -> List<Author>
    ): TalkMessageAssetLiveData
}
