/*
 * Fetches the signed-in user through the generated DefaultApi client, passing the auth token after
 * toBearer. Any failure yields null after the throwable is handed to wd together with the
 * IGNORE_EXCEPTIONS classes.
 */
package jp.cytaro.firenze.dao

import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject
import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLProtocolException
import jp.cytaro.firenze.entities.Authentication
import jp.cytaro.firenze.log.wd
import jp.cytaro.firenze.openapi.shift.infrastructure.ClientException
import jp.cytaro.firenze.openapi.shift.infrastructure.ServerException
import jp.cytaro.firenze.openapi.user.apis.DefaultApi
import jp.cytaro.firenze.openapi.user.models.User
import jp.cytaro.firenze.shift.repository.dao.toBearer

class UserServerDAO
    @Inject
    constructor(
        private val api: DefaultApi,
) : UserServerDAOContract {

    override suspend fun getMe(auth: Authentication): User? {
        return runCatching {
            val resUser = api.getMe(auth.token.toBearer()).user
            resUser
        }
            .getOrElse {
                // The message lambda embeds the whole Authentication through its toString.
                wd(
                    it,
                    *IGNORE_EXCEPTIONS
                ) {
                    "getMe failed: auth=${auth}"
                }
                // Callers get null for every kind of failure, so null does not tell an absent user
                // apart from a network error.
                null
            }
    }

    companion object {
        /**
         * Network, TLS and generated-client exception classes passed to wd with each getMe
         * failure.
         */
        private val IGNORE_EXCEPTIONS: Array<Class<out Exception>> = arrayOf(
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
