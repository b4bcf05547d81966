/*
 * Defines how user information items are reached: list them, fetch one item's detail, and mark one
 * as opened. Each call suspends and takes a bearer token.
 */
package jp.valvator.app.shared.domain.repository.information

import jp.valvator.app.shared.data.exception.ApiException
import jp.valvator.app.shared.data.information.models.UserInformation
import jp.valvator.app.shared.data.information.models.UserInformationDetail
import kotlin.coroutines.cancellation.CancellationException

interface InformationRepository {
    @Throws(ApiException::class, CancellationException::class)
    suspend fun getInformationList(bearerToken: String): List<UserInformation>
    @Throws(ApiException::class, CancellationException::class)
    suspend fun getInformationDetail(bearerToken: String, informationId: String): UserInformationDetail
    /**
     * This call declares only CancellationException, while both fetch calls also declare
     * ApiException.
     */
    @Throws(CancellationException::class)
    suspend fun openInformation(bearerToken: String, informationId: String): Unit
}
