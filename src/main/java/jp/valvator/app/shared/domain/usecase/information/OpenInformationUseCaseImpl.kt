/*
 * Carries out the open use case by delegating to InformationRepository.openInformation. Nothing is
 * returned, so a failure can only show up as an exception from the repository.
 */
package jp.valvator.app.shared.domain.usecase.information

import jp.valvator.app.shared.domain.repository.information.InformationRepository

import org.koin.core.component.KoinComponent

class OpenInformationUseCaseImpl(
    private val informationRepository: InformationRepository
) : KoinComponent, OpenInformationUseCase {

    override suspend operator fun invoke(
        bearerToken: String,
        informationId: String
    ) {
        informationRepository.openInformation(bearerToken, informationId)
    }
}
