/*
 * Models one search highlight result: the raw text, that text split into typed pieces, and the
 * matched words, all Parcelable. toHighlightResultElement builds it from a loosely typed map, and
 * toParsedValues turns each raw pair into a HighlightElement.
 */
package jp.cytaro.firenze.entities

import android.os.Parcel
import android.os.Parcelable

data class HighlightResultElement(
    val value: String,
    val parsedValueList: List<HighlightElement>,
    val matchedWords: List<String>
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.createTypedArrayList(HighlightElement)!!,
        parcel.createStringArrayList()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
        parcel.writeTypedList(parsedValueList)
        parcel.writeStringList(matchedWords)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HighlightResultElement> {
        override fun createFromParcel(parcel: Parcel): HighlightResultElement {
            return HighlightResultElement(parcel)
        }

        override fun newArray(size: Int): Array<HighlightResultElement?> {
            return arrayOfNulls(size)
        }
    }
}

/**
 * Expects a two-item list such as ["EM", "foo"], which gives HighlightElement(EM, "foo"). An
 * unknown type name, a shorter list or a non-string item throws.
 */
private fun toParsedValue(value: kotlin.collections.List<Any?>): HighlightElement =
    HighlightElement(
        type = HighlightType.valueOf(value[0] as String),
        value = value[1] as String
    )

// 変換できない要素は読み飛ばす
private fun toParsedValues(values: kotlin.collections.List<Any?>): List<HighlightElement> =
    values.mapNotNull {
        runCatching {
            toParsedValue(it as List<Any?>)
        }.getOrNull()
    }

/**
 * Each cast throws if value, parsedValues or matchedWords is missing or has the wrong type. Only
 * bad items inside parsedValues are skipped.
 */
fun toHighlightResultElement(highlightResultElement: Map<String, Any>): HighlightResultElement =
    HighlightResultElement(
        value = highlightResultElement["value"] as String,
        parsedValueList = toParsedValues(highlightResultElement["parsedValues"] as List<Any?>),
        matchedWords = highlightResultElement["matchedWords"] as List<String>
    )
