/*
 * Fetches the user's notification history from the shift API's getNotificationHistories endpoint,
 * sending the token through toBearer. It returns the histories only for a success code. Both other
 * codes and any thrown error become null, and a thrown error is first passed to wd.
 */
package jp.cytaro.firenze.dao

import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLProtocolException
import jp.cytaro.firenze.entities.Authentication
import jp.cytaro.firenze.log.wd
import jp.cytaro.firenze.openapi.shift.apis.DefaultApi
import jp.cytaro.firenze.openapi.shift.infrastructure.ClientException
import jp.cytaro.firenze.openapi.shift.infrastructure.ServerException
import jp.cytaro.firenze.openapi.shift.models.BaseResponseSuccess
import jp.cytaro.firenze.openapi.shift.models.NotificationHistory
import jp.cytaro.firenze.shift.repository.dao.toBearer

class NotificationHistoryServerDAO(private val api: DefaultApi) :NotificationHistoryServerDAOContract {
    override suspend fun getNotificationHistories(auth: Authentication): List<NotificationHistory>? {
        return try {
            val response = api.getNotificationHistories(auth.token.toBearer())
            // Only the _200 code counts as success, and any other code yields null. Even on
            // success the result is null when data or its notificationHistories is absent.
            if(response.code.value == BaseResponseSuccess.Code._200.value){
                response.data?.notificationHistories
            } else {
                null
            }
        } catch (e: Throwable) {
            // The message includes the whole Authentication through its string form.
            e.wd(*IGNORE_EXCEPTIONS) {
                "getNotificationHistories failed: auth=$auth"
            }
            null
        }
    }

    companion object {
        /**
         * These are the same exception classes the other DAOs here pass to wd.
         */
        @Suppress("UNCHECKED_CAST")
        private val IGNORE_EXCEPTIONS = arrayOf<Class<out Exception?>>(
            ServerException::class.java,
            ClientException::class.java,
            UnknownHostException::class.java,
            SocketTimeoutException::class.java,
            ConnectException::class.java,
            SSLException::class.java,
            SocketException::class.java,
            SSLHandshakeException::class.java,
            SSLProtocolException::class.java,
        )
    }

}
