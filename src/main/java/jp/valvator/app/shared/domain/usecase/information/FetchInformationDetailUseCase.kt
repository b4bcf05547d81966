/*
 * Defines the use case that returns one information item's detail for a bearer token and an item
 * id.
 */
package jp.valvator.app.shared.domain.usecase.information

import jp.valvator.app.shared.data.exception.ApiException
import jp.valvator.app.shared.data.information.models.UserInformationDetail

interface FetchInformationDetailUseCase {
    @Throws(ApiException::class)
    suspend operator fun invoke(bearerToken: String, informationId: String): UserInformationDetail
}
