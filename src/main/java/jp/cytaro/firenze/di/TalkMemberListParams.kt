/*
 * Supplies Koin a parameter holder whose only value is the talk room id.
 */
package jp.cytaro.firenze.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class TalkMemberListParams(val talkRoomId: String): () -> ParametersHolder {
    override fun invoke() = parametersOf(talkRoomId)
}
