// Stand-in for Cloud Storage's StorageReference: one object path, read and written as local files.
package com.google.firebase.storage

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.standin.FirebaseStandIns
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.net.URLConnection

/**
 * Offers only uploads, download URL, metadata and delete, unlike the real class, which also reads
 * objects (getBytes, getFile, streams), lists them and gives name, path, bucket and parent.
 */
class StorageReference internal constructor(
    private val storage: FirebaseStorage,
    private val bucket: String,
    private val path: String,
) {
    fun child(pathString: String): StorageReference {
        val childPath = normalize(pathString)
        return StorageReference(storage, bucket, if (path.isEmpty()) childPath else normalize("$path/$childPath"))
    }

    fun putFile(uri: Uri): UploadTask = putFile(uri, null)

    fun putFile(uri: Uri, metadata: StorageMetadata?): UploadTask =
        upload(metadata, uri.lastPathSegment) {
            if (uri.scheme == null || uri.scheme == "file") {
                FileInputStream(uri.path ?: throw IllegalArgumentException("No path in $uri"))
            } else {
                FirebaseStandIns.context().contentResolver.openInputStream(uri)
                    ?: throw IllegalArgumentException("Cannot open $uri")
            }
        }

    fun putBytes(bytes: ByteArray): UploadTask = putBytes(bytes, null)

    fun putBytes(bytes: ByteArray, metadata: StorageMetadata?): UploadTask =
        upload(metadata, null) { bytes.inputStream() }

    val downloadUrl: Task<Uri>
        get() = onBackground {
            existingObjectFile()
            FirebaseStorage.downloadUri(bucket, path)
        }

    val metadata: Task<StorageMetadata>
        get() = onBackground {
            val file = existingObjectFile()
            StorageMetadata.read(metadataFile()) ?: StorageMetadata(guessContentType(file.name), emptyMap())
        }

    fun delete(): Task<Void> = onBackground {
        existingObjectFile().delete()
        metadataFile().delete()
        null
    }

    override fun toString(): String = "gs://$bucket/$path"

    override fun equals(other: Any?): Boolean = other is StorageReference && other.toString() == toString()

    override fun hashCode(): Int = toString().hashCode()

    internal fun objectFile(): File = File(FirebaseStorage.objectsRoot(), "$bucket/$path")

    internal fun metadataFile(): File = File(FirebaseStorage.metadataRoot(), "$bucket/$path.json")

    private fun existingObjectFile(): File {
        val file = objectFile()
        if (path.isEmpty() || !file.isFile) {
            throw StorageException(StorageException.ERROR_OBJECT_NOT_FOUND, "Object does not exist at location: $this")
        }
        return file
    }

    private fun upload(metadata: StorageMetadata?, sourceName: String?, open: () -> InputStream): UploadTask {
        val task = UploadTask()
        FirebaseStorage.executor.execute {
            try {
                require(path.isNotEmpty()) { "Cannot upload to the root reference" }
                val bytes = open().use { it.readBytes() }
                val total = bytes.size.toLong()
                val target = objectFile()
                target.parentFile?.mkdirs()
                val temp = File(target.parentFile, target.name + ".part")
                temp.outputStream().use { out ->
                    var done = 0
                    task.progress(UploadTask.TaskSnapshot(0, total, null))
                    while (done < bytes.size) {
                        val n = minOf(CHUNK, bytes.size - done)
                        out.write(bytes, done, n)
                        done += n
                        task.progress(UploadTask.TaskSnapshot(done.toLong(), total, null))
                    }
                }
                if (!temp.renameTo(target)) {
                    target.delete()
                    check(temp.renameTo(target)) { "Cannot write $target" }
                }
                val stored = StorageMetadata(
                    metadata?.contentType ?: guessContentType(sourceName ?: target.name),
                    metadata?.customMetadata ?: emptyMap(),
                )
                stored.write(metadataFile())
                task.succeed(UploadTask.TaskSnapshot(total, total, null))
            } catch (e: Exception) {
                task.fail(if (e is StorageException) e else StorageException(StorageException.ERROR_UNKNOWN, e.message ?: e.toString(), e))
            }
        }
        return task
    }

    private fun <T> onBackground(work: () -> T?): Task<T> {
        val source = TaskCompletionSource<T>()
        FirebaseStorage.executor.execute {
            try {
                source.setResult(work())
            } catch (e: Exception) {
                source.setException(e)
            }
        }
        return source.task
    }

    internal companion object {
        private const val CHUNK = 256 * 1024

        fun normalize(p: String): String {
            val segs = p.split('/').filter { it.isNotEmpty() && it != "." }
            require(segs.none { it == ".." }) { "'..' is not allowed in a storage path: $p" }
            return segs.joinToString("/")
        }

        fun guessContentType(name: String): String =
            URLConnection.guessContentTypeFromName(name) ?: when (name.substringAfterLast('.', "").lowercase()) {
                "json" -> "application/json"
                "pdf" -> "application/pdf"
                "jpg", "jpeg" -> "image/jpeg"
                "png" -> "image/png"
                else -> "application/octet-stream"
            }
    }
}
