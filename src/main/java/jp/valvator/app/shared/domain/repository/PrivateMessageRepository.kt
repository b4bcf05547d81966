/*
 * Declares a repository interface with no members, so implementers need provide nothing.
 */
package jp.valvator.app.shared.domain.repository

interface PrivateMessageRepository
