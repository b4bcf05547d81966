package jp.cytaro.firenze.talk.ototradd

import androidx.lifecycle.MutableLiveData

/**
 * 1対1の会話に表示するユーザーデータ(自分以外)
 * thumbnailURL: ユーザーサムネイルURL
 */
data class OneToOneTalkRoomUserModel(
        val id: String,
        val displayName: String,
        val fullName: String,
        val thumbnailURL: String?,
        val isChecked: MutableLiveData<Boolean>
)
