// Stand-in for Cloud Storage's StorageMetadata: content type and custom metadata of an object.
package com.google.firebase.storage

import org.json.JSONObject
import java.io.File

/**
 * Holds only the content type and custom metadata, unlike the real class, which also reports name,
 * path, size, hashes and timestamps.
 */
class StorageMetadata internal constructor(
    val contentType: String?,
    internal val customMetadata: Map<String, String>,
) {
    val customMetadataKeys: Set<String>
        get() = customMetadata.keys

    fun getCustomMetadata(key: String): String? = customMetadata[key]

    internal fun write(file: File) {
        val json = JSONObject()
        contentType?.let { json.put("contentType", it) }
        json.put("customMetadata", JSONObject(customMetadata as Map<*, *>))
        file.parentFile?.mkdirs()
        file.writeText(json.toString())
    }

    override fun toString(): String = "StorageMetadata(contentType=$contentType, customMetadata=$customMetadata)"

    class Builder {
        private var contentType: String? = null
        private val custom = LinkedHashMap<String, String>()

        fun setContentType(contentType: String?): Builder = apply { this.contentType = contentType }

        fun setCustomMetadata(key: String, value: String?): Builder = apply {
            if (value == null) custom.remove(key) else custom[key] = value
        }

        fun build(): StorageMetadata = StorageMetadata(contentType, LinkedHashMap(custom))
    }

    internal companion object {
        fun read(file: File): StorageMetadata? {
            if (!file.isFile) return null
            val json = JSONObject(file.readText())
            val custom = LinkedHashMap<String, String>()
            json.optJSONObject("customMetadata")?.let { c -> for (k in c.keys()) custom[k] = c.getString(k) }
            return StorageMetadata(if (json.has("contentType")) json.getString("contentType") else null, custom)
        }
    }
}
