/*
 * Creates and deletes temporary files for picked or captured media. The Context helpers reserve
 * unique paths in the cache directory, each in its own new UUID-named folder, and return file
 * uris. getOutputMediaFileUri instead names a timestamped file in the public Pictures folder and
 * exposes it through a FileProvider. deleteFile removes a uri's path on a background IO coroutine.
 */
package jp.cytaro.firenze.services

import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * 一時ファイルをファイルシステムキャッシュとして作成したい場合
 */
fun Context.generateRandomFileNameList(prefix: String = "image"): List<Uri>? {
    // Reserves two paths in separate UUID folders, e.g. image/<uuid1>/file_thumb.jpg and
    // image/<uuid2>/file_body.jpg; returns null unless both folders are created.
    return this.cacheDir.absoluteFile.generateRandomFileName(
        prefix = prefix,
        suffixList = listOf("_thumb.jpg", "_body.jpg")
    )
}

fun Context.generateRandomFileName(prefix: String = "image", fileBody:String="file" , suffix: String=""): Uri? {
    return this.cacheDir.absoluteFile.generateRandomFileName(
        prefix = prefix,
        fileBody = fileBody,
        suffixList = listOf(suffix)
    )?.get(0)
}

private fun File.generateRandomFileName(prefix: String, fileBody:String="file" ,suffixList: List<String> = listOf("")): List<Uri>? {
    val result = mutableListOf<Uri>()
    for (suffix in suffixList) {
        var uri: Uri? = null
        // several times for a case of duplication.
        for (i in 0..99) {
            val uuid = UUID.randomUUID()
            val dir = File(this, "$prefix/$uuid")
            if (dir.exists()) {
                continue
            }
            val body = "$fileBody$suffix"
            // Only the folder is created, the file is left for the caller to write; if mkdirs
            // fails the loop still stops with uri null, so this suffix is dropped.
            if (dir.mkdirs()) {
                val file = File(dir, body)
                uri = Uri.fromFile(file)
            }
            break
        }
        uri?.let { result.add(it) }
    }
    // All-or-nothing: one missing suffix makes the whole result null.
    return if (suffixList.size == result.size) {
        result
    } else {
        null
    }
}

fun Context.getOutputMediaFileUri(type: Int): Uri? {
    getOutputMediaFile(type)?.let { mediaFile ->
        return FileProvider.getUriForFile(
            this,
            applicationContext.packageName + ".provider",
            mediaFile
        )
    }
    return null
}

// 残ってしまう場合は都度クリアしてください。
private fun getOutputMediaFile(type: Int): File? {
    var mediaFile: File? = null
    val state = Environment.getExternalStorageState()
    if (Environment.MEDIA_MOUNTED != state) {
        if (Timber.treeCount() > 0) Timber.w("getOutputMediaFile warning. state=$state")
    } else {
        val mediaStorageDir = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
            "ValvaTor/temp"
        )
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                if (Timber.treeCount() > 0) Timber.e("getOutputMediaFile error. Dir=$mediaStorageDir")
                return null
            }
        }

        // Create a media file name
        for (i in 0..100) {
            // Millisecond timestamp; the 1 ms sleep below lets the next try produce a different
            // name when the file already exists.
            val timeStamp = SimpleDateFormat(
                "yyyyMMddHHmmssSSS",
                Locale.JAPANESE
            ).format(Date())
            // Type 1 gives an IMG_ .jpg name and 3 a VID_ .mp4 name; any other type returns null
            // at once.
            val mediaFileName = when (type) {
                1 -> {
                    "IMG_$timeStamp.jpg"
                }

                3 -> {
                    "VID_$timeStamp.mp4"
                }

                else -> {
                    return null
                }
            }
            mediaFile = File(mediaStorageDir, mediaFileName)
            if (!mediaFile.exists()) {
                break
            }
            Thread.sleep(1)
        }
    }
    return mediaFile
}

fun Uri.deleteFile() {
    // Uses only the uri's path, which fits uris from Uri.fromFile; this returns before the delete
    // runs.
    this.path?.let { path ->
        GlobalScope.launch(Dispatchers.IO) {
            val tempFile = File(path)
            if (tempFile.exists()) {
                val ret = tempFile.delete()
                if (ret) {
                    if (Timber.treeCount() > 0) Timber.v("Delete success: ${tempFile.absolutePath}")
                } else {
                    if (Timber.treeCount() > 0) Timber.w("Delete failed: ${tempFile.absolutePath}")
                }
            } else {
                if (Timber.treeCount() > 0) Timber.v("Not found: ${tempFile.absolutePath}")
            }
        }
    }
}
