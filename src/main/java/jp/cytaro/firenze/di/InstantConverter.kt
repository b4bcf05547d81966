/*
 * Room converter that stores a nullable Instant as a fixed-width blob, with null staying null both
 * ways. serialize and deserialize must share the same field order and ByteBuffer's default
 * big-endian byte order, or stored rows decode to other instants.
 */
package jp.cytaro.firenze.di

import androidx.room.TypeConverter
import java.nio.ByteBuffer
import org.threeten.bp.Instant
import timber.log.Timber

/**
 * Instant を epochSecond(8バイト) + nano(4バイト) の12バイトで保存・復元する。
 * 復元できない場合は現在時刻を返す。
 */
class InstantConverter {
    @TypeConverter
    fun serialize(instant: Instant?): ByteArray? {
        return if (instant != null) {
            val seconds = instant.epochSecond
            val nanos = instant.nano
            val byteBuffer = ByteBuffer.allocate(12)
            byteBuffer.putLong(seconds)
            byteBuffer.putInt(nanos)
            byteBuffer.flip()
            byteBuffer.array()
        } else {
            null
        }
    }

    @TypeConverter
    fun deserialize(value: ByteArray?): Instant? {
        return if (value != null) {
            try {
                // A value shorter than 12 bytes leaves the limit short after flip, so an 8-byte
                // value reads the seconds and then throws on the int. A longer value overflows in
                // put. Both cases land in the catch.
                val byteBuffer = ByteBuffer.allocate(12)
                byteBuffer.put(value)
                byteBuffer.flip()
                val seconds = byteBuffer.long
                val nanos = byteBuffer.int
                Instant.ofEpochSecond(seconds, nanos.toLong())
            } catch (e: Throwable) {
                if (Timber.treeCount() > 0) {
                    Timber.e(e, "InstantConverter deserialize error. value=$value")
                }
                Instant.now()
            }
        } else {
            null
        }
    }
}
