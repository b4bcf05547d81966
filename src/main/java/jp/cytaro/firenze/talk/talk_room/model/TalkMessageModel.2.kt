package jp.cytaro.firenze.talk.talk_room.model

import android.net.Uri
import com.google.firebase.Timestamp
import java.net.URLEncoder
import jp.cytaro.firenze.entities.HighlightElement
import jp.cytaro.firenze.entities.TalkMessage

data class TalkMessageModel (
    val documentID: String,
    val messageType: AppMessageType,
    val author: Author,
    val content: String,
    val detail: String?,
    val createdAt: Timestamp,
    val enabled: Boolean,
    val invalidUsers : String?,
    val invalidForAll : Boolean,
    val invalidForSelf : Boolean,
    val invalidElements : List<HighlightElement>?,
    val reactions : Reactions?
)

fun toTalkMessageModel(talkMessage: TalkMessage, author: Author, invalidTalkMessage: String, isInternal : Boolean,
                       isHighlighted: Boolean, highlightElementList: List<HighlightElement>?) = TalkMessageModel(
    documentID = talkMessage.documentID,
    messageType = AppMessageType.from(talkMessage.messageType, talkMessage.detail),
    author = author,
    content = talkMessage.content!!,
    detail = talkMessage.detail,
    createdAt = talkMessage.createdAt ?: Timestamp.now(),
    enabled = talkMessage.enabled,
    invalidUsers = invalidTalkMessage,
    invalidForAll = isInternal,
    invalidForSelf = isHighlighted,
    invalidElements = highlightElementList,
    reactions = talkMessage.reactions,
)

fun createUnread(unreadCountText: String, createdAt: Timestamp): TalkMessageModel {
    return TalkMessageModel("UNREAD", AppMessageType.UNREAD, UNKNOWN, unreadCountText, "", createdAt, true, null, true, false, emptyList(), null)
}

internal fun String?.parseAttachmentFileList(): List<AttachmentFile> {
    // No delimiters are given, so the whole text stays a single entry
    val list = this?.split(*charArrayOf()) ?: return emptyList()
    return list.map {
        AttachmentFile(it, it.toThumbnail())
    }
}

private fun String.toThumbnail(): String {
    val uri = Uri.parse(this)

    val scheme = uri.scheme
    val host = uri.host
    val port = uri.port
    val pathSegments = uri.pathSegments
    val query = uri.query
    val fragment = uri.fragment

    val newUri = StringBuilder()

    if (scheme != null) {
        newUri.append(scheme).append("://")
    }

    if (host != null) {
        newUri.append(host)
    }

    if (port != -1) {
        newUri.append(":").append(port)
    }

    for (i in 0 until pathSegments.size) {
        if (i != pathSegments.size - 1) {
            newUri.append("/").append(pathSegments[i])
        } else {
            newUri.append("/").append(pathSegments[i].toThumbnailFileName())
        }
    }

    if (query != null) {
        newUri.append("?").append(query)
    }

    if (fragment != null) {
        newUri.append("#").append(fragment)
    }

    return newUri.toString()
}

private fun String.toThumbnailFileName(): String {
    val list = this.split(*charArrayOf())
    val ans = list.mapIndexed { index: Int, each: String ->
        if (index == list.size - 1) {
            each.indexOf('.').let {
                if (it != -1) {
                    val f: String = each.substring(0, it)
                    "thumb_" + f + ".jpg"
                } else {
                    each
                }
            }
        } else {
            each
        }
    }.joinToString("/")
    return URLEncoder.encode(ans, "UTF-8")
}
