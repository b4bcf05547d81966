/*
 * Pairs a value of any type with its cache timestamp.
 */
package jp.cytaro.firenze.repository

data class CacheData<T>(val data: T, val cachedAt: Long)
