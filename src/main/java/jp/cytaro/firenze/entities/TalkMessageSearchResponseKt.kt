/*
 * Builds a TalkMessageSearchResponse from an untyped response map. Paging counts are read as Int
 * or Long. Each entry of hits becomes a TalkMessageSearchHit that combines the talk room, the
 * optional member user, the message and its highlight. The caller's suspend function supplies the
 * logo URL for each hit in list order, so the whole conversion must run inside a coroutine.
 */
package jp.cytaro.firenze.entities

private fun toHighlightResult(highlightResult: Map<String, Any>): TalkMessageSearchHitHighlightResult {
    val content = highlightResult["content"] as Map<String, Any>
    return TalkMessageSearchHitHighlightResult(
        content = toHighlightResultElement(content)
    )
}

private suspend fun toHit(hit: Map<String, Any>, getLogoURLFunc: suspend (talkRoomID: String) -> String?): TalkMessageSearchHit {
    val source = hit["source"] as Map<String, Any>
    val talkRoom = source["talkRoom"] as Map<String, Any>
    val talkRoomID = talkRoom["talkRoomID"] as String
    // Called once per hit, so several hits from the same room trigger repeated lookups.
    val talkRoomLogoURL = getLogoURLFunc(talkRoomID)
    val userTalkRoom = talkRoom.toUserTalkRoom(talkRoomID, talkRoomLogoURL)

    val message = source["talkMessageID"] as String
    val talkMessage = toTalkMessage(message, source)

    val user = source["talkRoomMemberUser"] as? Map<String, Any>
    // A missing or non-map talkRoomMemberUser gives a null member instead of failing the hit.
    val talkRoomMember = if (user != null) {
        val userID = user["userID"] as String
        toUser(userID, user!!)
    }else {
        null
    }

    return TalkMessageSearchHit(
        talkRoom = userTalkRoom,
        talkRoomMember = talkRoomMember,
        talkMessage = talkMessage,
        objectID = source["objectID"] as String,
        highlightResult = toHighlightResult(hit["highlightResult"] as Map<String, Any>)
    )
}

private suspend fun toHits(hits: List<Any>, getLogoURLFunc: suspend (talkRoomID: String) -> String?): List<TalkMessageSearchHit> {
    return hits.map {
        toHit(it as Map<String, Any>, getLogoURLFunc)
    }
}

/**
 * Missing paging keys default to 0, but a missing hits list makes the cast throw.
 */
suspend fun toTalkMessageSearchResponse(data: Map<String, Any>, getLogoURLFunc: suspend (talkRoomID: String) -> String?): TalkMessageSearchResponse {
    return TalkMessageSearchResponse(
        page = data["page"]?.toInt() ?: 0,
        hitsPerPage = data["hitsPerPage"]?.toInt() ?: 0,
        totalHits = data["totalHits"]?.toInt() ?: 0,
        totalPages = data["totalPages"]?.toInt() ?: 0,
        hits = toHits(hits = data["hits"] as List<Any>, getLogoURLFunc)
    )
}

/**
 * Only Int and Long are accepted; a Double, for example, throws IllegalArgumentException naming
 * its class.
 */
private fun Any.toInt(): Int {
    return when (this) {
        is Int -> { this }
        is Long -> { this.toInt() }
        else -> throw IllegalArgumentException("this is ${this::class.java}")
    }
}
