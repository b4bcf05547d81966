// Stand-in for Cloud Storage's FirebaseStorage: objects kept as files under
// <app files dir>/firebase-storage/objects/<bucket>/<path> (metadata beside them under .../metadata/).
// Download URLs are file:// URIs of those files.
package com.google.firebase.storage

import android.net.Uri
import com.google.firebase.standin.FirebaseStandIns
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class FirebaseStorage private constructor(internal val bucket: String) {

    val reference: StorageReference
        get() = StorageReference(this, bucket, "")

    /** Accepts gs://bucket/path, https://firebasestorage.googleapis.com/v0/b/bucket/o/path and this stand-in's file:// download URLs. */
    fun getReferenceFromUrl(fullUrl: String): StorageReference {
        val uri = Uri.parse(fullUrl)
        when (uri.scheme?.lowercase()) {
            "gs" -> {
                val b = uri.authority
                require(!b.isNullOrEmpty()) { "No bucket in $fullUrl" }
                return StorageReference(this, b, StorageReference.normalize(uri.path ?: ""))
            }
            "http", "https" -> {
                val segs = uri.pathSegments
                val b = segs.indexOf("b")
                val o = segs.indexOf("o")
                require(b >= 0 && b + 1 < segs.size && o == b + 2) { "Not a storage URL: $fullUrl" }
                val path = if (o + 1 < segs.size) segs.subList(o + 1, segs.size).joinToString("/") else ""
                return StorageReference(this, segs[b + 1], StorageReference.normalize(path))
            }
            "file" -> {
                val file = File(uri.path ?: "").canonicalFile
                val root = objectsRoot().canonicalFile
                val rel = file.relativeToOrNull(root)?.invariantSeparatorsPath
                require(rel != null && rel.isNotEmpty() && !rel.startsWith("..")) { "Not a storage URL: $fullUrl" }
                val b = rel.substringBefore('/')
                return StorageReference(this, b, StorageReference.normalize(rel.substringAfter('/', "")))
            }
            else -> throw IllegalArgumentException("Not a storage URL: $fullUrl")
        }
    }

    companion object {
        private const val DEFAULT_BUCKET = "default-bucket"
        private val defaultInstance = FirebaseStorage(DEFAULT_BUCKET)

        internal val executor: ExecutorService = Executors.newSingleThreadExecutor { r ->
            Thread(r, "firebase-storage-standin").apply { isDaemon = true }
        }

        @JvmStatic
        fun getInstance(): FirebaseStorage = defaultInstance

        private fun baseDir(): File = File(FirebaseStandIns.context().filesDir, "firebase-storage")

        internal fun objectsRoot(): File = File(baseDir(), "objects")

        internal fun metadataRoot(): File = File(baseDir(), "metadata")
    }
}
