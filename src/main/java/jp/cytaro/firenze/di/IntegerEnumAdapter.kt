/*
 * Moshi adapter that reads and writes enum constants by their @Json name, or by the constant's own
 * name when unannotated. FACTORY builds one adapter per enum raw type. The constructor fills the
 * name tables once by reflection, and fromJson and toJson both look names up in them.
 */
package jp.cytaro.firenze.di

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

/**
 * Integerなenumを扱うためのアダプター
 */
class IntegerEnumAdapter<T : Enum<*>> private constructor(
    enumType: Class<T>
) : JsonAdapter<T>() {

    companion object {
        /**
         * Returns null for non-enum types so Moshi tries its other factories; annotations are not
         * checked.
         */
        val FACTORY = Factory { type, annotations, moshi ->
            if (!Types.getRawType(type).isEnum) {
                null
            } else {
                @Suppress("UNCHECKED_CAST") IntegerEnumAdapter(Types.getRawType(type) as Class<Enum<*>>)
            }
        }
    }

    private val nameStrings: Array<String?>
    /**
     * If two constants share a name, the later one in declaration order overwrites the earlier.
     */
    private val nameConstantMap: MutableMap<String, T> = mutableMapOf()

    init {
        nameStrings = arrayOfNulls(enumType.enumConstants.size)
        try {
            enumType.enumConstants.forEachIndexed { i, constant ->
                val field = enumType.getField(constant.name)
                val annotation = field.getAnnotation(Json::class.java)
                val name = if (annotation != null) annotation.name else constant.name

                nameConstantMap[name] = constant
                nameStrings[i] = name
            }
        } catch (e: NoSuchFieldException) {
            throw AssertionError("Missing field in " + enumType.name)
        }
    }

    override fun fromJson(reader: JsonReader): T? {
        // nextString also accepts a JSON number and returns its text, so 3 matches the constant
        // annotated @Json(name = "3").
        val name = reader.nextString()
        return nameConstantMap[name] ?: throw JsonDataException(
            "Expected one of " +
                    nameStrings.asList() +
                    " but was " +
                    name +
                    " at path " +
                    reader.path
        )
    }

    override fun toJson(writer: JsonWriter, value: T?) {
        // A null value finds no key and writes JSON null; otherwise the name is written as a JSON
        // string.
        writer.value(nameConstantMap.filterValues { value == it }.keys.firstOrNull())
    }
}
