/*
 * Extension functions that write values into an Android Parcel and read them back. Each writer is
 * paired with a reader that must consume the same fields in the same order. Nullable values get a
 * marker first: a byte of 0 or 1 for dates and days, an int of 0 or 1 for typed objects, and a
 * size of -1 for null maps and lists. Maps are written as a count followed by key/value pairs in
 * key iteration order.
 */
package jp.cytaro.firenze.ext

import android.os.Parcel
import android.os.Parcelable

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate

/**
 * Stores the boolean as a whole int, 1 or 0, and the reader treats any non-zero int as true.
 */
fun Parcel.writeBooleanCompat(value: Boolean) = writeInt(if (value) 1 else 0)
fun Parcel.readBooleanCompat() = readInt() != 0

/**
 * A marker byte of 1 means a year int, a month byte and a day byte follow, as writeLocalDate
 * writes them; any other marker returns null and reads nothing more.
 */
fun Parcel.readLocalDate(): LocalDate? =
    if (readByte() == 1.toByte()) {
        LocalDate.of(readInt(), readByte().toInt(), readByte().toInt())
    } else {
        null
    }

fun Parcel.writeLocalDate(localDate: LocalDate?) {
    if (localDate != null) {
        writeByte(1)
        writeInt(localDate.year)
        // Month (at most 12) and day (at most 31) both fit in a signed byte.
        writeByte(localDate.monthValue.toByte())
        writeByte(localDate.dayOfMonth.toByte())
    } else {
        writeByte(0)
    }
}

fun Parcel.readDayOfWeek(): DayOfWeek? =
    if (readByte() == 1.toByte()) {
        val int = readInt()
        // Maps the ordinal written by writeDayOfWeek back to its constant; first throws
        // NoSuchElementException if no constant has that ordinal.
        DayOfWeek.values().first { it.ordinal == int }
    } else null

fun Parcel.writeDayOfWeek(dayOfWeek: DayOfWeek?) {
    if (dayOfWeek != null) {
        writeByte(1)
        writeInt(dayOfWeek.ordinal)
    } else
        writeByte(0)
}

/**
 * Decodes the four-state marker written by writeLiveDataBoolean into a new MutableLiveData;
 * unknown bytes also give null.
 */
fun Parcel.readLiveDataBoolean(): MutableLiveData<Boolean>? {
    return when (readByte()) {
        0x0.toByte() -> null
        0x1.toByte() -> MutableLiveData<Boolean>()
        0x2.toByte() -> MutableLiveData<Boolean>(false)
        0x3.toByte() -> MutableLiveData<Boolean>(true)
        else -> null
    }
}

// 0: no LiveData, 1: LiveData without value, 2: false, 3: true
fun Parcel.writeLiveDataBoolean(liveData: LiveData<Boolean>?) {
    writeByte(
        when (liveData?.value) {
            // A null value covers both a missing LiveData and one with no value set, so the outer
            // null check tells them apart (0 or 1).
            null -> if (liveData == null) 0x0 else 0x1
            false -> 0x2
            true -> 0x3
        }.toByte()
    )
}

/**
 * A null map is written as -1; otherwise the count is written, then each key string and its value
 * with an int presence flag. Keys are copied into a list before the loop.
 */
inline fun <reified T : Parcelable> Parcel.writeTypedArrayMapCompat(value: Map<String, T?>?, parcelableFlags: Int) {
    if (value == null) {
        writeInt(-1)
        return
    }
    writeInt(value.size)
    value.keys.toList().iterator().forEach {
        writeString(it)
        writeTypedObjectCompat(value[it], parcelableFlags)
    }
}

inline fun <reified T : Parcelable> Parcel.writeTypedObjectCompat(value: T?, parcelableFlags: Int) {
    if (value != null) {
        writeInt(1)
        // Only the object's own fields are written, with no class name, so the reader must pass
        // the matching creator.
        value.writeToParcel(this, parcelableFlags)
    } else {
        writeInt(0)
    }
}

fun <T : Any?> Parcel.readTypedObjectCompat(c: Parcelable.Creator<T>): T? =
    if (readInt() != 0) c.createFromParcel(this) else null

/**
 * Reads what writeTypedArrayMapCompat wrote: a negative count gives null, otherwise that many
 * key/value pairs are read.
 */
inline fun <reified T: Parcelable> Parcel.createTypedArrayMapCompat(
    creator: Parcelable.Creator<T?>
): MutableMap<String, T?>? {
    val readInt = readInt()
    if (readInt < 0) {
        return null
    }
    val map = mutableMapOf<String, T?>()
    for (i in 0 until readInt) {
        // The key must be non-null; a null string read here throws.
        val key = readString()!!
        val value = readTypedObjectCompat(creator)
        map[key] = value
    }
    return map
}

/**
 * Same layout as the typed map writer: -1 for null, then the count and key/value string pairs.
 */
fun Parcel.writeStringStringMap(value: Map<String, String>?) {
    if (value == null) {
        writeInt(-1)
        return
    }
    writeInt(value.size)
    value.keys.toList().iterator().forEach {
        writeString(it)
        writeString(value[it])
    }
}

fun Parcel.readStringStringMap(): Map<String, String?>? {
    val readInt = readInt()
    if (readInt < 0) {
        return null
    }
    val map = mutableMapOf<String, String?>()
    for (i in 0 until readInt) {
        val key = readString()!!
        // The writer accepts only non-null values, so !! fails only on data this writer did not
        // produce.
        val value = readString()!!
        map[key] = value
    }
    return map
}

fun Parcel.writeStringBooleanMap(value: Map<String, Boolean>?) {
    if (value == null) {
        writeInt(-1)
        return
    }
    writeInt(value.size)
    value.keys.toList().iterator().forEach {
        writeString(it)
        // If a key's lookup gives null, error throws IllegalStateException and the loop stops.
        writeBooleanCompat(value[it]?: error(""))
    }
}

fun Parcel.readStringBooleanMap(): Map<String, Boolean?>? {
    val readInt = readInt()
    if (readInt < 0) {
        return null
    }
    val map = mutableMapOf<String, Boolean?>()
    for (i in 0 until readInt) {
        val key = readString()!!
        val value = readBooleanCompat()
        map[key] = value
    }
    return map
}

/**
 * writeParcelable records each element's class name, so the reader needs a ClassLoader. A null
 * list is written as -1.
 */
inline fun <reified T : Parcelable> Parcel.writeParcelableListCompat(list: List<T>?, flags: Int) {
    if (list == null) {
        writeInt(-1)
        return
    }
    list.size.let {
        writeInt(it)
        var i = 0
        while (i < it) {
            writeParcelable(list[i], flags)
            ++i
        }
    }
}

/**
 * Fills the given list in place: existing slots are overwritten, extra items are appended and
 * leftover items are removed. For example, with 5 items held and a count of 3, slots 0–2 are
 * replaced, then removeAt(3) runs twice to drop the old 4th and 5th items.
 */
fun <T : Parcelable> Parcel.readParcelableListCompat(list: MutableList<T>, cl: ClassLoader): List<T> {
    val readInt = readInt()
    // A null list written as -1 clears the list, and the list is returned rather than null.
    if (readInt == -1) {
        list.clear()
        return list
    }
    val s1 = list.size
    var i = 0
    while (i < s1 && i < readInt) {
        list[i] = readParcelable<T>(cl) as T
        ++i
    }
    while (i < readInt) {
        list.add(
            readParcelable<T>(cl) as T
        )
        ++i
    }
    while (i < s1) {
        // Each removal shifts the tail down, so index readInt always points at the next leftover
        // item.
        list.removeAt(readInt)
        ++i
    }
    return list
}
