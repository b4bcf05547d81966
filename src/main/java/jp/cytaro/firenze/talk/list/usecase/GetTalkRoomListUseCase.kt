/*
 * Turns the stream of auth info into a stream of talk room lists. Each auth change switches to
 * that user's room-list flow, or to an empty list when logged out. Each list is emitted twice:
 * first as is, then with every room's logo URL fetched. Because both stages use flatMapLatest, a
 * newer auth value or list cancels any unfinished logo fetching.
 */
package jp.cytaro.firenze.talk.list.usecase

import jp.cytaro.firenze.entities.UserTalkRoom
import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.talk.list.repository.TalkRoomListRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

import timber.log.Timber

/**
 * トークルーム一覧取得の UseCase.
 *
 * トークルーム一覧の取得 + 各トークルームのロゴ画像URLを取得します.
 *
 * @constructor
 * @property authRepository 認証情報を扱う Repository
 * @property talkRoomListRepository トークルーム一覧、およびに個別のトークルームを取得する Repository
 */
class GetTalkRoomListUseCase(
  private val authRepository: AuthRepository,
  private val talkRoomListRepository: TalkRoomListRepository
) {

  /**
   * このユースケースを実行します.
   *
   * 1. トークルーム一覧を取得
   * 2. 未ログインの場合は空のリストを emit
   * 3. ログイン済みの場合は、一覧をそのまま emit した後、すべてのトークルームのロゴ画像URLを取得する
   *
   * ロゴ画像URLは取得に成功した場合のみ上書きし
   * 失敗の場合はエラーログを出して元のトークルームのままにします.
   *
   * @return 認証チェック済みのトークルーム一覧
   */
  fun execute(): Flow<List<UserTalkRoom>> {

    // トークルーム一覧取得
    return authRepository.getAuthInfoFlow()
      // 認証情報の変化を検知
      .flatMapLatest {
        // 認証情報に応じたトークルーム一覧の Flow を返す（未ログインなら空のリスト）
        if (it == null) flowOf(emptyList()) else talkRoomListRepository.getUserTalkRoomListFlow(it)
      }
      // 一覧が更新されたらトークルームのロゴ画像URLを取得
      .flatMapLatest { talkRooms ->
        flow {

          // Auth is read again when each list arrives, so a logout after the list was produced
          // yields an empty list instead of the rooms.
          val authInfo = authRepository.getAuthInfo()
          // 未ログインなら空のリストを返す
          if (authInfo == null) {
            // NOT LOGIN
            emit(emptyList())
            // Ending the flow here skips the cache clearing and all logo fetches.
            return@flow
          }

          // expose first
          emit(talkRooms)

          // 必要に応じてキャッシュ画像を削除
          talkRoomListRepository.clearCacheImageIfNeeded(authInfo)

          // ログイン済みの場合はすべてのトークルームのLOGO画像URLを更新する
          val afterTalkRooms = arrayListOf<UserTalkRoom>()
          // Rooms are fetched one after another, so the second emission keeps the input order and
          // waits for every fetch to finish; an empty input emits an empty list again.
          talkRooms.forEach {
            try {
              val logoUrl = talkRoomListRepository.getLogoUrl(authInfo, it.id)
              Timber.d("fetchLogoURL = $logoUrl")
              afterTalkRooms.add(it.copy(logoURL = logoUrl.toString()))
            } catch (e: Exception) {
              // A failed room keeps its original logo URL, and the loop goes on with the next
              // room.
              Timber.e(e)
              afterTalkRooms.add(it)
            }
          }

          // 取得結果を反映
          emit(afterTalkRooms.toList())
        }
      }
  }
}
