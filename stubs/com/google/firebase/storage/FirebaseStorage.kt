// Stand-in for Cloud Storage's FirebaseStorage: objects kept as files under
// <app files dir>/firebase-storage/objects/<bucket>/<path> (metadata beside them under .../metadata/).
// Download URLs are http://localhost:<port>/v0/b/<bucket>/o/<path> on a small HTTP server of this
// stand-in (JDK com.sun.net.httpserver, any free port, started on the first download URL), which
// serves the object files as the real service's download URLs do.
package com.google.firebase.storage

import android.net.Uri
import com.google.firebase.standin.FirebaseStandIns
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class FirebaseStorage private constructor(internal val bucket: String) {

    val reference: StorageReference
        get() = StorageReference(this, bucket, "")

    /** Accepts gs://bucket/path, http(s)://<host>/v0/b/bucket/o/path (the real service's and this stand-in's download URLs) and file:// paths of its files. */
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

        /**
         * Always returns the one instance on the fixed bucket default-bucket, unlike the real
         * getInstance, which takes the bucket from the default app's options; the overloads taking
         * an app or a bucket URL are also absent here.
         */
        @JvmStatic
        fun getInstance(): FirebaseStorage = defaultInstance

        private fun baseDir(): File = File(FirebaseStandIns.context().filesDir, "firebase-storage")

        internal fun objectsRoot(): File = File(baseDir(), "objects")

        internal fun metadataRoot(): File = File(baseDir(), "metadata")

        /**
         * Answers any GET for an existing object with its bytes and checks no token, unlike the
         * real service's download URLs, which carry an access token as a query parameter.
         */
        private val server: HttpServer by lazy {
            HttpServer.create(InetSocketAddress("localhost", 0), 0).apply {
                setExecutor(Executors.newCachedThreadPool { r -> Thread(r, "firebase-storage-http").apply { isDaemon = true } })
                createContext("/v0/b/") { exchange ->
                    try {
                        val ref = try {
                            defaultInstance.getReferenceFromUrl("http://localhost${exchange.requestURI.rawPath}")
                        } catch (e: IllegalArgumentException) {
                            null
                        }
                        val file = ref?.objectFile()
                        if (exchange.requestMethod != "GET" || file == null || !file.isFile) {
                            exchange.sendResponseHeaders(404, -1)
                        } else {
                            val type = StorageMetadata.read(ref.metadataFile())?.contentType ?: StorageReference.guessContentType(file.name)
                            exchange.responseHeaders.set("Content-Type", type)
                            exchange.sendResponseHeaders(200, file.length())
                            file.inputStream().use { it.copyTo(exchange.responseBody) }
                        }
                    } finally {
                        exchange.close()
                    }
                }
                start()
            }
        }

        /** The download URL of an object, served by this stand-in's HTTP server. */
        internal fun downloadUri(bucket: String, path: String): Uri =
            Uri.parse("http://localhost:${server.address.port}/v0/b/$bucket/o/" + path.split('/').joinToString("/") { Uri.encode(it) })
    }
}
