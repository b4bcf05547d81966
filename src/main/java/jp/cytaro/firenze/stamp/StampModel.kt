/*
 * Pairs a stamp's name with its image url, and either may be null.
 */
package jp.cytaro.firenze.stamp

data class StampModel(val name: String?, val url: String?)
