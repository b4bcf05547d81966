package jp.cytaro.firenze.repository

import android.net.Uri
import androidx.work.OneTimeWorkRequest
import jp.cytaro.firenze.entities.UserTalkRoomProfile

/**
 * Extends the read-only contract, so any holder of this type can both read and change messages.
 * ViewModels that only read can be given the narrower interface.
 */
interface TalkMessageRepositoryContract: TalkMessageReadOnlyRepositoryContract {

    /**
     * TalkMessageを追加する
     *
     * @return  成功したらtrue
     */
    suspend fun addTextMessage(profile: UserTalkRoomProfile, content: String): Boolean

    /**
     * TalkMessageを追加（画像）
     *
     * @param profile TalkRoomごとに非同期データのリスナーや余計なデータを持つので区別するための変数
     * @param sourceURI 画像本体のソースURI
     * @param thumbnailURI サムネイル画像のソースURI
     */
    fun addImageMessage(profile: UserTalkRoomProfile, sourceURI: Uri, thumbnailURI: Uri)

    /**
     * TalkMessageを追加（PDF）. 既定の実装は何もしない
     *
     * @param profile TalkRoomごとに非同期データのリスナーや余計なデータを持つので区別するための変数
     * @param pdfURI pdfファイルへのuri. KMPで考えるとファイルパスの string で良いのかも
     * @param pdfDisplayName preview等pdfに表示する短い名前
     */
    fun addPDFMessage(profile: UserTalkRoomProfile, pdfURI: Uri, pdfDisplayName: String) {
    }

    /**
     * TalkMessageを追加（PDF）
     *
     * @param profile TalkRoomごとに非同期データのリスナーや余計なデータを持つので区別するための変数
     * @param pdfURI pdfファイルへのuri. KMPで考えるとファイルパスの string で良いのかも
     * @param pdfDisplayName preview等pdfに表示する短い名前
     * @return 並列でCloud Storageへのアップロードまで実行可能なworkRequest
     */
    @Deprecated("use addPDFMessage")
    fun addPDFMessageOld(profile: UserTalkRoomProfile, pdfURI: Uri, pdfDisplayName: String): OneTimeWorkRequest?

    /**
     * Suspends like addTextMessage and reports the result as a Boolean rather than throwing.
     */
    suspend fun addStampMessage(profile: UserTalkRoomProfile, url: String): Boolean

    /**
     * TalkMessageを削除
     *
     * @return 削除処理成功したらtrue
     */
    suspend fun delete(profile: UserTalkRoomProfile, talkMessageID: String): Boolean

}
