/*
 * Bundles a user's input text with its company, requirement and user IDs.
 */
package jp.cytaro.firenze.entities

/**
 * As a data class, equality and hashing compare all four fields.
 */
data class ShiftRequestCommentInput(
        val companyID: String,
        val shiftRequestRequirementID: Long,
        val userID: String,
        val userInput: String
)
