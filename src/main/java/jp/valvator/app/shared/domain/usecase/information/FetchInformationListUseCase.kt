/*
 * Defines the use case that returns the list of information items for a bearer token.
 */
package jp.valvator.app.shared.domain.usecase.information

import jp.valvator.app.shared.data.exception.ApiException
import jp.valvator.app.shared.data.information.models.UserInformation

interface FetchInformationListUseCase {
    @Throws(ApiException::class)
    suspend operator fun invoke(bearerToken: String): List<UserInformation>
}
