/*
 * Builds upload descriptors for a local URI, forcing the file name to end in the given extension
 * and looking up the MIME type from that name; both overloads return null when no type is found.
 */
@file:JvmName("ValvaTorUploadWorkerKt")

package jp.cytaro.firenze.worker

import android.net.Uri

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.ktx.Firebase

import java.util.Locale

import jp.cytaro.firenze.util.getMIMEType

fun toFirebaseStorageFile(uri: Uri, pdfDisplayName: String, documentReference: DocumentReference, ext: String): ValvaTorUploadWorker.FirebaseStorageFile? {
  val suffix = ".$ext"
  val filename =
    if (pdfDisplayName.endsWith(suffix, true)) {
      val pre = pdfDisplayName.substring(0, pdfDisplayName.length - suffix.length)
      pre + suffix
    } else {
      pdfDisplayName + suffix
    }

  val mimeType = getMIMEType(filename)

  if (mimeType == null) {
    Firebase.crashlytics.log("[Upload ${ext.uppercase(Locale.ROOT)}] Mime type is null. (filename=[$filename])")
    return null
  }

  // Nests the file under the Firestore document path, e.g. "users/u1/Report.pdf".
  return ValvaTorUploadWorker.FirebaseStorageFile(uri.toString(), "${documentReference.path}/${filename}", mimeType)
}

fun toFirebaseStorageFile(uri: Uri, storageFilePath: String, ext: String): ValvaTorUploadWorker.FirebaseStorageFile? {
  val ext = ".$ext"
  // Here the name comes from the URI's last path segment, the storage path is used as given, and a
  // missing type is not logged.
  val pdfLastPathSegment = uri.pathSegments.last()
  val filename =
    when {
      pdfLastPathSegment == null ->
        return null

      pdfLastPathSegment.endsWith(ext, true) -> {
        val pre = pdfLastPathSegment.substring(0, pdfLastPathSegment.length - ext.length)
        pre + ext
      }
      else -> pdfLastPathSegment + ext
    }

  if (filename == null) return null

  val mimeType = getMIMEType(filename)

  if (mimeType == null) {
    return null
  }

  return ValvaTorUploadWorker.FirebaseStorageFile(uri.toString(), storageFilePath, mimeType)
}
