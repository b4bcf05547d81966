/*
 * Holds one screenshot's media id, display name and path; data-class equality drives duplicate
 * detection.
 */
package jp.cytaro.firenze.screenshot

data class Screenshot(
    val id: Long,
    val name: String,
    val relativeOrAbsoluteFilePath: String
)
