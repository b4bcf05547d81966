/*
 * Converts Firestore document snapshots into UserNotice and Category values, and turns a Cloud
 * Storage file URL into an AttachedFile by fetching its metadata. The snapshot mappers cast
 * required fields directly, so a missing or mistyped field throws, while optional flags fall back
 * to false or an empty string. toAttachFile suspends on the metadata fetch and yields null when
 * the file has no content type.
 */
package jp.cytaro.firenze.entities

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageMetadata
import jp.cytaro.firenze.ext.getTimestampOrEstimate
import jp.cytaro.firenze.log.wd
import kotlinx.coroutines.tasks.await
import timber.log.Timber

/**
 * Title, sender, opened and enabled are cast unchecked, so their absence throws; publishTime's !!
 * throws if getTimestampOrEstimate returns null.
 */
fun toUserNotice(snapshot: DocumentSnapshot): UserNotice {
    return UserNotice(
            noticeID = snapshot.id,
            title = snapshot.get("title") as String,
            sender = snapshot.get("sender") as String,
            hasFileURLs = if (snapshot.contains("hasFileURLs")) snapshot.get("hasFileURLs") as Boolean else false,
            publishTime = snapshot.getTimestampOrEstimate("publishTime")!!,
            opened = snapshot.get("opened") as Boolean,
            enabled = snapshot.get("enabled") as Boolean,
            isOnlyAdmission = if (snapshot.contains("isOnlyAdmission")) snapshot.get("isOnlyAdmission") as Boolean else false,
            accessControl = if (snapshot.contains("accessControl") && snapshot.get("accessControl") != null) snapshot.get("accessControl") as String else "",
            categoryID = snapshot.get("categoryID") as String?,
            imageUrl = snapshot.get("headerImageThumbnailURL") as String?
    )
}
/**
 * A failed metadata fetch propagates out of await; null is returned only when contentType is
 * missing.
 */
internal suspend fun toAttachFile(fileURL: String, storage: FirebaseStorage) : AttachedFile? {
    val ref = storage.getReferenceFromUrl(fileURL)
    val metadata: StorageMetadata = ref.metadata.await()
    // A missing "fileName" entry becomes "undefined"; the warning is skipped when no Timber tree
    // is planted.
    val fileName: String = metadata.getCustomMetadata("fileName") ?: "undefined"
    if (fileName == "undefined" && Timber.treeCount() > 0) {
        Timber.w(null as Throwable?, "${::toAttachFile.name}: fileName not found. fileURL=$fileURL")
    }
    metadata.contentType?.let { contentType ->
        return AttachedFile(
                path = fileURL,
                name = fileName,
                mimeType = contentType
        )
    } ?: run {
        // Pairs every custom metadata key with its value so the report below shows what the file
        // did carry.
        val metadataMap: Map<String, String?>? = metadata.customMetadataKeys?.let { keys ->
            keys.map { key ->
                key to metadata.getCustomMetadata(key)
            }.toMap()
        }
        RuntimeException().wd {
            "${::toAttachFile.name}: " +
                    "illegal mimeType(contentType). fileURL=$fileURL" +
                    ",metadataMap=$metadataMap"
        }
    }
    return null
}
/**
 * Uses the same strict casts; order must arrive as a Long, which is how Firestore returns
 * integers.
 */
internal suspend fun toCategory(snapshot: DocumentSnapshot): Category {
    return Category(
            categoryID = snapshot.id,
            createdAt = snapshot.getTimestampOrEstimate("createdAt")!!,
            name = snapshot.get("name") as String,
            order = snapshot.get("order") as Long,
            updatedAt = snapshot.getTimestampOrEstimate("updatedAt")!!
    )
}
