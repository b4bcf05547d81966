package jp.cytaro.firenze.dao

import jp.cytaro.firenze.entities.Authentication

/**
 * 通知に関するDAO
 */
interface NotificationServerDAOContract {
    /**
     * 通知の閲覧可否フラグを取得する
     */
    suspend fun getViewFlag(auth: Authentication): Boolean?
}
