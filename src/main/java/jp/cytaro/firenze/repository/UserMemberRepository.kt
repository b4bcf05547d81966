/*
 * Serves a company and shop's member list as LiveData on the IO dispatcher. Any cached database
 * copy is emitted first. Then the server list is fetched, sorted by full name, emitted and
 * upserted into the database, and this repeats after every wait.
 */
package jp.cytaro.firenze.repository

import androidx.lifecycle.liveData
import jp.cytaro.firenze.dao.UserMemberDBDAO
import jp.cytaro.firenze.dao.UserMemberServerDAO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import java.util.concurrent.TimeUnit

/**
 * 同僚のデータの永続化を担当
 */
internal class UserMemberRepository internal constructor(
    private val userMemberServerDAO: UserMemberServerDAO,
    private val userMemberDBDAO: UserMemberDBDAO
) : UserMemberRepositoryContract {

    /**
     * 所属する会社・ショップの同僚一覧を取得する。端末内にキャッシュされたデータがある場合、まずそれを返す。
     * またこの時同僚一覧の変更を{duration}（{unit}単位）ごとにチェックする。
     */
    override fun getUserMembers(
        companyKey: String,
        shopID: String,
        duration: Long,
        unit: TimeUnit
    ) = liveData(Dispatchers.IO) {
        //端末内キャッシュからデータを取得して、あれば送る
        userMemberDBDAO.get(companyKey, shopID)?.let { emit(it) }
        // This loop has no exit of its own and ends only when the liveData block's coroutine is
        // cancelled.
        while (true) {
            // A null server result skips both the emit and the upsert, so observers keep the last
            // emitted list.
            userMemberServerDAO.getUserList(companyKey, shopID)?.sortedBy { it.fullName }?.let { userList ->
                emit(userList)
                // The upsert runs after the emit, so observers get the fresh list before the cache
                // write finishes.
                userMemberDBDAO.upsert(companyKey, shopID, userList)
            }
            // For example, the contract's defaults of 10 and MINUTES give 600000 ms. Because delay
            // suspends, cancellation can stop the loop here.
            delay(unit.toMillis(duration))
        }
    }
}
