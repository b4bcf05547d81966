package jp.cytaro.firenze.repository

import com.google.firebase.Timestamp
import jp.cytaro.firenze.talk.talk_room.model.TalkMessageModel

/**
 * メッセージの登場順が昇順前提なので、リストの後方からlastReadMessageTime以降のメッセージを探して
 * そのindexを挿入位置として返す
 *
 * @return List<TalkMessageModel>にlastReadMessageTime以降のメッセージがある場合はそのindexを返す。ない場合は-1を返す。
 */
private fun List<TalkMessageModel>.getUnreadInsertIndex(lastReadMessageTime: Timestamp): Int {
    val iterator = this.listIterator(this.size)
    while (iterator.hasPrevious()) {
        // After previous(), nextIndex() is the index of the element just returned. Scanning from
        // the end returns the latest match: for times [1, 2, 3] and threshold 2, it returns 2.
        if (iterator.previous().createdAt_2 >= lastReadMessageTime) {
            return iterator.nextIndex()
        }
    }
    return -1
}
