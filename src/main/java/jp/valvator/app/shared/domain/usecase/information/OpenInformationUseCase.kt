/*
 * Defines the use case that marks one information item as opened.
 */
package jp.valvator.app.shared.domain.usecase.information

interface OpenInformationUseCase {
    suspend operator fun invoke(bearerToken: String, informationId: String)
}
