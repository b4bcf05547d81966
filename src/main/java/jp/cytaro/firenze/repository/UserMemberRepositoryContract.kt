package jp.cytaro.firenze.repository

import androidx.lifecycle.LiveData
import jp.cytaro.firenze.entities.User
import java.util.concurrent.TimeUnit

/**
 * 同僚データ管理系の契約
 */
interface UserMemberRepositoryContract {
    /**
     * 所属する会社・ショップの同僚一覧を取得する。端末内にキャッシュされたデータがある場合、まずそれを返す。
     * またこの時同僚一覧の変更を{duration}（{unit}単位、既定は10分）ごとにチェックする。
     */
    fun getUserMembers(
        companyKey: String,
        shopID: String,
        duration: Long = 10,
        unit: TimeUnit = TimeUnit.MINUTES
    ): LiveData<List<User>>
}
