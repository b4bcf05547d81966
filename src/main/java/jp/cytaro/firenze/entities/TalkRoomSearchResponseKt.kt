/*
 * Builds a TalkRoomSearchResponse from a loosely typed map, such as decoded JSON, by casting
 * nested maps and lists into entities. Each hit's talk room ID goes to the supplied suspend
 * function to fetch a logo URL, one hit at a time in list order. Counters accept Int or Long
 * values and default to 0 when absent.
 */
@file:JvmName("TalkRoomSearchResponseKt")

package jp.cytaro.firenze.entities

private fun toHighlightResult(highlightResult: Map<String, Any?>) : TalkRoomSearchHitHighlightResult {
  return TalkRoomSearchHitHighlightResult(
      toHighlightResultElement(highlightResult["name"] as Map<String, Any>)
  )
}

private suspend fun toHits(hits: List<Any?>, getLogoURLFunc: suspend (String) -> String?) : List<TalkRoomSearchHit> {
  return hits.map {
    toHit(it as Map<String, Any?>, getLogoURLFunc)
  }
}

private suspend fun toHit(hit: Map<String, Any?>, getLogoFunc: suspend (String) -> String?) : TalkRoomSearchHit {
  // A missing or wrongly typed key here throws; only the counters tolerate absence.
  val source: Map<String, Any?> = hit["source"] as Map<String, Any?>
  val talkRoomID = source["talkRoomID"] as String
  val logoUrl = getLogoFunc(talkRoomID)
  return TalkRoomSearchHit(
      source.toUserTalkRoom(
          id = talkRoomID,
          logoURL = logoUrl
      ),
      source["objectID"] as String,
      toHighlightResult(hit["highlightResult"] as Map<String, Any?>)
  )
}

suspend fun toTalkRoomSearchResponse(data: Map<String, Any>, getLogoURLFunc: suspend (String) -> String?) : TalkRoomSearchResponse {
  return TalkRoomSearchResponse(
      if (data["page"] != null) toInt(data["page"]!!) else 0,
      if (data["hitsPerPage"] != null) toInt(data["hitsPerPage"]!!) else 0,
      if (data["totalHits"] != null) toInt(data["totalHits"]!!) else 0,
      if (data["totalPages"] != null) toInt(data["totalPages"]!!) else 0,
      toHits(data["hits"] as List<Any?>, getLogoURLFunc)
  )
}

// Accepts boxed Int or Long values; anything else is rejected.
private fun toInt(value: Any) : Int {
  return when(value) {
    is Int -> {
      value
    }

    is Long -> {
      // Long values outside the Int range are cut to their low 32 bits, so 4294967297L becomes 1.
      value.toInt()
    }
    else -> {
      throw IllegalArgumentException("this is " + value.javaClass)
    }
  }
}
