/*
 * Writes OffsetDateTime to a Parcel and reads it back, and converts it to a Firebase Timestamp.
 * The reader expects exactly the writer's fields, in the same order.
 */
package jp.cytaro.firenze.ext

import android.os.Parcel
import com.google.firebase.Timestamp
import org.threeten.bp.Instant
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset

fun Parcel.readOffsetDateTime(): OffsetDateTime? {
    // A byte of 1 means seconds, nanos and offset seconds follow, and any other byte means null.
    val flag = readByte().toInt()
    return if (flag == 1) {
        val second = readLong()
        val nano = readInt()
        val offsets = readInt()
        OffsetDateTime.ofInstant(
            Instant.ofEpochSecond(second, nano.toLong()), ZoneOffset.ofTotalSeconds(offsets)
        )
    } else {
        null
    }
}

fun Parcel.writeOffsetDateTime(offsetDateTime: OffsetDateTime?) {
    if (offsetDateTime != null) {
        writeByte(1.toByte())
        val instant = offsetDateTime.toInstant()
        writeLong(instant.epochSecond)
        writeInt(instant.nano)
        writeInt(offsetDateTime.offset.totalSeconds)
    } else {
        writeByte(0.toByte())
    }
}

fun OffsetDateTime.toTimestamp(): Timestamp {
    // The Timestamp keeps only the instant, so the offset is lost.
    return this.toInstant().run { Timestamp(epochSecond, nano) }
}
