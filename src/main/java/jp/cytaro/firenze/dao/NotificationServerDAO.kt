/*
 * Asks the notification API whether the user may view notifications, sending the token through
 * toBearer. The result has three states: true or false from the response's canView, or null when
 * the response has no data or the call throws.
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
import jp.cytaro.firenze.openapi.notification.apis.DefaultApi
import jp.cytaro.firenze.openapi.shift.infrastructure.ClientException
import jp.cytaro.firenze.openapi.shift.infrastructure.ServerException
import jp.cytaro.firenze.shift.repository.dao.toBearer

class NotificationServerDAO(private val api: DefaultApi) : NotificationServerDAOContract {
    override suspend fun getViewFlag(auth: Authentication): Boolean? {
        return try {
            val response = api.getNotificationViewFlag(auth.token.toBearer())
            response.data?.canView
        } catch (e: Throwable) {
            // Any Throwable is caught and handed to wd with the IGNORE_EXCEPTIONS classes, and the
            // message embeds auth's string form.
            e.wd(*IGNORE_EXCEPTIONS) {
                "getViewFlag failed: auth=$auth"
            }
            // Null tells callers the flag is unknown, which is distinct from a false canView.
            null
        }
    }

    companion object {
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
