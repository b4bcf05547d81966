package jp.cytaro.firenze.entities

import android.net.Uri
import jp.cytaro.firenze.util.JST
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

data class CacheFile(
    val originalURI: String,
    var localURI: String?,
    var hash: String?,
    var size: Long?,
    val createdAtMilli: Long,
    val createdAtText: String,
    var usedAtMilli: Long,
    var usedAtText: String
) {
    /**
     * A null localURI stays a null field rather than the string "null". Created and used
     * times start out equal and both come from one timestamp.
     */
    constructor(
        owner: CacheOwner,
        localURI: Uri?,
        hash: String?,
        size: Long?,
        timestamp: OffsetDateTime = OffsetDateTime.now(JST)
    ) : this(
        owner.originalURI,
        localURI?.toString(),
        hash,
        size,
        timestamp.toInstant().toEpochMilli(),
        DateTimeFormatter.ISO_DATE_TIME.format(timestamp),
        timestamp.toInstant().toEpochMilli(),
        DateTimeFormatter.ISO_DATE_TIME.format(timestamp)
    )

    /**
     * Mutates this instance in place and returns it for chaining; only the used times change, the
     * created times stay fixed.
     */
    fun updateUse(): CacheFile {
        val time = OffsetDateTime.now(JST)
        usedAtMilli = time.toInstant().toEpochMilli()
        usedAtText = DateTimeFormatter.ISO_DATE_TIME.format(time)
        return this
    }
}
