package jp.cytaro.firenze.ext

import android.net.Uri

import androidx.core.net.toFile

import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageMetadata

import jp.cytaro.firenze.log.wd

import kotlinx.coroutines.tasks.await

import timber.log.Timber

/** Firebase Storage へのアップロード */
suspend fun FirebaseStorage.upload(
    localFileURI: Uri,
    firebaseStoragePath: String,
    metadata: StorageMetadata,
    progressCallback: (Double) -> Unit
) : String? {
    try {
        val ref = reference

        val storageRef = ref.child(firebaseStoragePath)
        try {
            // For other schemes toFile throws. That error is only logged at 207, and the upload
            // still goes ahead.
            val file = localFileURI.toFile() // file:// 以外ではExceptionになる
            if (!file.exists()) {
                Timber.w("File not found: $localFileURI")
                return null
            }
        }
        catch (e: Throwable) {
            wd(e) { "localFileURI.toFile().exists() error." }
        }
        storageRef.putFile(localFileURI, metadata)
            .addOnProgressListener {
                // Progress is a fraction from 0 to 1, not a percentage; for example, 512 of 1024
                // bytes gives 0.5.
                val progress: Double = it.bytesTransferred.toDouble() / it.totalByteCount
                Timber.v("Upload progress: " +
                        "${firebaseStoragePath}: ${(100 * progress).toInt()}%, " +
                        "${it.bytesTransferred} / ${it.totalByteCount}, " +
                        "${it.uploadSessionUri}")
                progressCallback(progress)
            }
            .addOnCompleteListener {
                if (!it.isSuccessful) {
                    Timber.d(it.exception, "Upload failed. $localFileURI")
                }
            }
            .await()
    }
    catch (e: Throwable) {
        return null
    }

    return try {
        // The URL is only requested after the upload has finished.
        reference.child(firebaseStoragePath).downloadUrl.await().toString()
    }
    catch (e: Throwable) {
        return null
    }
}
