/*
 * Carries out the list use case as a direct pass-through to the repository. Order, contents and
 * errors all come from InformationRepository.getInformationList.
 */
package jp.valvator.app.shared.domain.usecase.information

import jp.valvator.app.shared.data.exception.ApiException
import jp.valvator.app.shared.data.information.models.UserInformation
import jp.valvator.app.shared.domain.repository.information.InformationRepository

import org.koin.core.component.KoinComponent

class FetchInformationListUseCaseImpl(
    private val informationRepository: InformationRepository
) : KoinComponent, FetchInformationListUseCase {

    @Throws(ApiException::class)
    override suspend operator fun invoke(bearerToken: String): List<UserInformation> {
        // An empty list is returned as is.
        return informationRepository.getInformationList(bearerToken)
    }
}
