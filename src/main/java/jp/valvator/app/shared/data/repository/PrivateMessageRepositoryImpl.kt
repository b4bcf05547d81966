/*
 * Implements PrivateMessageRepository with an empty body and declares no members of its own.
 */
package jp.valvator.app.shared.data.repository

import jp.valvator.app.shared.domain.repository.PrivateMessageRepository

class PrivateMessageRepositoryImpl : PrivateMessageRepository {
}
