/*
 * Holds three colour code strings: header, footer and close button.
 */
package jp.cytaro.firenze.repository

data class ColorCodeAsset(val header: String, val footer: String, val closeButton: String)
