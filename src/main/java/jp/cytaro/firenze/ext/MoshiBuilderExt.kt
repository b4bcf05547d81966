/*
 * Returns a Moshi builder preset with the reflective Kotlin adapter factory.
 */
package jp.cytaro.firenze.ext

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

fun moshiKotlinBuilder(): Moshi.Builder {
    return Moshi.Builder().add(KotlinJsonAdapterFactory())
}
