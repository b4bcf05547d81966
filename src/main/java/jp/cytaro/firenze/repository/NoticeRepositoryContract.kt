/*
 * Declares the notice operations a repository offers on top of the listener handling from
 * ListenableRepository.
 */
package jp.cytaro.firenze.repository

import jp.cytaro.firenze.entities.AuthInfo

interface NoticeRepositoryContract: ListenableRepository {
    suspend fun changeToOpened(authInfo: AuthInfo, noticeID: String)
    suspend fun modifyEnabled(authInfo: AuthInfo, noticeID: String)
    suspend fun getCanView(): Boolean
}
