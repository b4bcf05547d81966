/*
 * Holds the single Moshi instance the API clients use both to write request bodies and to read
 * responses into model classes. It is built on first access through Kotlin's default synchronized
 * lazy, so callers that reach it at the same moment still get one shared instance.
 */
package jp.cytaro.firenze.openapi.shift.infrastructure

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import jp.cytaro.firenze.di.IntegerEnumAdapter
import jp.cytaro.firenze.openapi.ValvaTorAPILocalDateAdapter
import jp.cytaro.firenze.openapi.ValvaTorAPILocalDateTimeAdapter
import jp.cytaro.firenze.openapi.ValvaTorAPIOffsetDateTimeAdapter

/**
 * The JSON mapper shared by every REST client built on [ApiClient].
 */
object Serializer {

    /**
     * Moshi with the app's date adapters, an enum adapter that also reads JSON numbers, and
     * reflective Kotlin class support.
     *
     * The models declare their status codes as enums named by strings ("200"), while the server
     * sends `"code": 200` as a number; Moshi's standard enum adapter rejects a number, so enums go
     * through [IntegerEnumAdapter], which matches by text and therefore accepts both. A JSON null
     * for an enum stays null. The Kotlin factory comes last so the adapters above take precedence
     * for the types they handle.
     */
    @JvmStatic
    val moshi: Moshi by lazy {
        // The wrapping factory returns null for any type IntegerEnumAdapter does not claim, and
        // Moshi then moves on to the next factory. The date adapters are added first, so they win
        // for their types.
        Moshi.Builder()
            .add(ValvaTorAPIOffsetDateTimeAdapter())
            .add(ValvaTorAPILocalDateAdapter())
            .add(ValvaTorAPILocalDateTimeAdapter())
            .add(JsonAdapter.Factory { type, annotations, moshi ->
                IntegerEnumAdapter.FACTORY.create(type, annotations, moshi)?.nullSafe()
            })
            .add(KotlinJsonAdapterFactory())
            .build()
    }
}
