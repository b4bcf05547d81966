/*
 * Pairs a talk message model with a DiffType value.
 */
package jp.cytaro.firenze.talk.talk_room.model

import jp.cytaro.firenze.entities.DiffType

data class TalkMessageDiff(
    val diffType: DiffType,
    val talkMessageModel: TalkMessageModel
)
