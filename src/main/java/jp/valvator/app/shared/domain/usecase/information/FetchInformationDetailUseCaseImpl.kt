/*
 * Carries out the detail use case by passing the token and id unchanged to the
 * InformationRepository it is given. It adds no checks or caching.
 */
package jp.valvator.app.shared.domain.usecase.information

import jp.valvator.app.shared.data.exception.ApiException
import jp.valvator.app.shared.data.information.models.UserInformationDetail
import jp.valvator.app.shared.domain.repository.information.InformationRepository

import org.koin.core.component.KoinComponent

class FetchInformationDetailUseCaseImpl(
    private val informationRepository: InformationRepository
) : KoinComponent, FetchInformationDetailUseCase {

    @Throws(ApiException::class)
    override suspend operator fun invoke(
        bearerToken: String,
        informationId: String
    ): UserInformationDetail {
        // Any ApiException from the repository reaches the caller as is.
        return informationRepository.getInformationDetail(bearerToken, informationId)
    }
}
