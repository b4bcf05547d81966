/*
 * Describes one attached file by its path, name and MIME type.
 */
package jp.valvator.app.core.model.notice

data class AttachedFile(
    val path: String, val name: String, val mimeType: String
)
