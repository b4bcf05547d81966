/*
 * Exposes stored company-key inputs as plain strings: it maps them to their ids for suggestions,
 * upserts new text, and deletes by wrapping the text in a CompanyKeyInput.
 */
package jp.cytaro.firenze.signin

import jp.cytaro.firenze.dao.UserInputDAO
import jp.cytaro.firenze.entities.CompanyKeyInput

class CompanyInputUseCase(private val inputDAO: UserInputDAO) {
    suspend fun getSuggestionList(): List<String> {
        return inputDAO.getCompanyKeyInput().map {
            it.id
        }
    }

    suspend fun addSuggestion(companyKeyText: String) {
        inputDAO.upsert(CompanyKeyInput(companyKeyText))
    }

    suspend fun deleteSuggestion(item: String) {
        inputDAO.delete(CompanyKeyInput(item))
    }
}
