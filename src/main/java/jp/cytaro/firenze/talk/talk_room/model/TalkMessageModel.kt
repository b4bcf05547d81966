/*
 * Builds the message objects that a ChatKit message list shows, and lets them travel through
 * Android Parcels. A stored TalkMessage goes through toTalkMessageModel into the secondary
 * constructor. That constructor uses the message type to route content into the text, an Image URL
 * or a Stamp URL. It also parses detail into attachment entries, each with a thumbnail URL made by
 * renaming the last path segment. createUnread builds the unread divider row the same way, and
 * writeToParcel and the Parcel constructor must keep one shared field order.
 */
package jp.cytaro.firenze.talk.talk_room.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.Timestamp
import com.stfalcon.chatkit.commons.models.IMessage
import com.stfalcon.chatkit.commons.models.IUser
import com.stfalcon.chatkit.commons.models.MessageContentType
import java.net.URLEncoder
import java.util.Date
import jp.cytaro.firenze.entities.HighlightElement
import jp.cytaro.firenze.entities.TalkMessage

/**
 *　トークのメッセージ.
 * @property talkId メッセージのID.
 * @property typeApp メッセージのタイプ.
 * @property author メッセージ送信者の情報.
 * @property _text メッセージの本文.
 * @property detail メッセージの詳細情報.
 * @property createdAt メッセージが作成された時刻.
 * @property enabled メッセージが有効かどうか.
 * @property image メッセージの添付画像.
 * @property stamp メッセージのスタンプ.
 * @property highlightElementList highlight用の要素リスト
 * @see [IMessage]
 */
data class TalkMessageModel(
        val talkId: String,
        val typeApp: AppMessageType,
        val author: Author,
        private val _text: String,
        val detail: String?,
        @get:JvmName("getCreatedAtTimestamp")
        val createdAt: Timestamp = Timestamp.now(),
        val enabled: Boolean,
        val image: Image?,
        val stamp: Stamp?,
        val attachmentFileList: List<AttachmentFile>,
        val isInternal: Boolean,
        val isHighlighted: Boolean = false,
        val highlightElementList: List<HighlightElement>? = null,
        val reactions: Reactions?
) : IMessage, MessageContentType.Image, MessageContentType, Parcelable {
    // 受け取った content / detail をメッセージのタイプに応じて各メンバへ振り分ける
    constructor(
            talkId: String,
            typeApp: AppMessageType,
            author: Author,
            content: String,
            detail: String?,
            createdAt: Timestamp = Timestamp(Date()),
            enabled: Boolean,
            invalidTalkMessage: String,
            isInternal: Boolean = false,
            isHighlighted: Boolean = false,
            highlightElementList: List<HighlightElement>? = null,
            reactions: Reactions? = null
    ) : this(
            talkId = talkId,
            typeApp = typeApp,
            author = author,
            _text = when (typeApp) {
                    // Only TEXT keeps content as its text; the image and stamp types carry content
                    // as a URL instead. The unread line (createUnread) shows its label.
                    AppMessageType.TEXT -> content
                    AppMessageType.UNREAD -> content
                    AppMessageType.SINGLE_IMAGE -> ""
                    AppMessageType.MULTIPLE_IMAGE -> ""
                    AppMessageType.STAMP -> ""
                    // For PDF the text is originalFileName of the first parsed attachment. If
                    // detail is null the list is empty, index 0 throws, and the catch leaves the
                    // text empty.
                    AppMessageType.PDF -> try {
                        detail.parseAttachmentFileList()[0].originalFileName
                    } catch (t: Throwable) {
                        ""
                    }
                    // Types the app cannot render show the caller-supplied invalidTalkMessage.
                    // This when has no else branch, so every AppMessageType value needs its own
                    // arm.
                    AppMessageType.UNDEFINED -> invalidTalkMessage
                    AppMessageType.MOVIE -> ""
            },
            detail =
                    when(typeApp) {
                        // detail is cleared for these four types. attachmentFileList below still
                        // parses the constructor's detail parameter, not this cleared value, so
                        // their attachments survive.
                        AppMessageType.PDF -> null
                        AppMessageType.UNDEFINED -> null
                        AppMessageType.MULTIPLE_IMAGE -> null
                        AppMessageType.MOVIE -> null
                        else -> detail
                    },
            createdAt = createdAt,
            enabled = enabled,
            image = if (typeApp == AppMessageType.SINGLE_IMAGE) Image(content) else null,
            stamp = if (typeApp == AppMessageType.STAMP) Stamp(content) else null,
            attachmentFileList = when(typeApp){
                // UNDEFINED gets no attachments. Every other type parses detail, TEXT and STAMP
                // included, and a null detail gives an empty list.
                AppMessageType.UNDEFINED -> emptyList()
                else -> detail.parseAttachmentFileList()
            },
            isInternal = isInternal,
            isHighlighted = isHighlighted,
            highlightElementList = highlightElementList,
            reactions = reactions
    )

    /**
     * Reads fields in exactly the order writeToParcel writes them. The !! reads rely on the
     * non-nullable properties having been written as non-null values.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readParcelable(AppMessageType::class.java.classLoader)!!,
            parcel.readParcelable(Author::class.java.classLoader)!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readParcelable(Timestamp::class.java.classLoader)!!,
            parcel.readByte() != 0.toByte(),
            parcel.readParcelable(Image::class.java.classLoader),
            parcel.readParcelable(Stamp::class.java.classLoader),
            parcel.createTypedArrayList(AttachmentFile)!!,
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            parcel.createTypedArrayList(HighlightElement),
            parcel.readParcelable(Reactions::class.java.classLoader)
    ) {
    }

    /**
     * ChatKit shows this as the bubble text. It is empty for the image, stamp and movie types, as
     * chosen in the secondary constructor.
     */
    override fun getText(): String {
        return _text
    }

    override fun getUser(): IUser {
        return author
    }

    override fun getId(): String {
        return talkId
    }

    /**
     * Converts the Firebase Timestamp to a Date for IMessage. The createdAt getter is renamed to
     * getCreatedAtTimestamp on the JVM because both getters would otherwise be a no-argument
     * getCreatedAt differing only in return type.
     */
    override fun getCreatedAt(): Date {
        return createdAt.toDate()
    }

    /**
     * Non-null only for SINGLE_IMAGE, since only that type receives an Image; MULTIPLE_IMAGE
     * yields null here.
     */
    override fun getImageUrl(): String? {
        return image?.url
    }

    /**
     * Non-null only for STAMP messages, whose content became the Stamp URL.
     */
    fun getStampUrl(): String? {
        return stamp?.url
    }

    fun getAuthorImageUrl(): String? {
        return author.getAvatar()
    }

    fun getAuthorName(): String {
        return author.getName()
    }

    /**
     * Messages are classed by author id alone: "system" here and "shop" in isShopOwnerMessage. Any
     * other id is neither.
     */
    fun isSystemMessage(): Boolean {
        return author.getId() == "system"
    }

    fun isShopOwnerMessage(): Boolean{
        return author.getId() == "shop"
    }

    /**
     * This field order is the format the Parcel constructor reads, so adding or reordering a
     * property needs the same change in both. Booleans go as one byte, 1 or 0. A null list is
     * written as -1 and comes back null from createTypedArrayList, which keeps
     * highlightElementList nullable across the trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(talkId)
        parcel.writeParcelable(typeApp, flags)
        parcel.writeParcelable(author, flags)
        parcel.writeString(_text)
        parcel.writeString(detail)
        parcel.writeParcelable(createdAt, flags)
        parcel.writeByte(if (enabled) 1 else 0)
        parcel.writeParcelable(image, flags)
        parcel.writeParcelable(stamp, flags)
        parcel.writeTypedList(attachmentFileList)
        parcel.writeByte(if (isInternal) 1 else 0)
        parcel.writeByte(if (isHighlighted) 1 else 0)
        parcel.writeTypedList(highlightElementList)
        parcel.writeParcelable(reactions, flags)
    }

    /**
     * 0 means no file descriptors are carried in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up to
     * rebuild parcels.
     */
    companion object CREATOR : Parcelable.Creator<TalkMessageModel> {
        override fun createFromParcel(parcel: Parcel): TalkMessageModel {
            return TalkMessageModel(parcel)
        }

        override fun newArray(size: Int): Array<TalkMessageModel?> {
            return arrayOfNulls(size)
        }
    }
    /**
     * Wraps the picture URL of a SINGLE_IMAGE message, taken unchanged from the message content.
     */
    data class Image(val url: String) : Parcelable {
        constructor(parcel: Parcel) : this(parcel.readString()!!) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(url)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Image> {
            override fun createFromParcel(parcel: Parcel): Image {
                return Image(parcel)
            }

            override fun newArray(size: Int): Array<Image?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Same shape and parcel format as Image, holding the URL of a STAMP message.
     */
    data class Stamp(val url: String) : Parcelable {
        constructor(parcel: Parcel) : this(parcel.readString()!!)

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(url)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Stamp> {
            override fun createFromParcel(parcel: Parcel): Stamp {
                return Stamp(parcel)
            }

            override fun newArray(size: Int): Array<Stamp?> {
                return arrayOfNulls(size)
            }
        }
    }

}

/**
 * content must be non-null or !! throws NullPointerException. A missing createdAt becomes the
 * current time, and the type is chosen by AppMessageType.from from both messageType and detail.
 */
fun toTalkMessageModel(talkMessage: TalkMessage, author: Author, invalidTalkMessage: String, isInternal : Boolean,
                       isHighlighted: Boolean, highlightElementList: List<HighlightElement>?) = TalkMessageModel(
    talkId = talkMessage.documentID,
    typeApp = AppMessageType.from(talkMessage.messageType, talkMessage.detail),
    author = author,
    content = talkMessage.content!!,
    detail = talkMessage.detail,
    createdAt = talkMessage.createdAt ?: Timestamp.now(),
    enabled = talkMessage.enabled,
    invalidTalkMessage = invalidTalkMessage,
    isInternal = isInternal,
    isHighlighted = isHighlighted,
    highlightElementList = highlightElementList,
    reactions = talkMessage.reactions,
)

/**
 * Goes through the secondary constructor, so UNREAD keeps the count label as its text. The row has
 * the fixed id "UNREAD", the UNKNOWN author and enabled and isInternal set to true, with no
 * highlights or reactions.
 */
fun createUnread(unreadCountText: String, createdAt: Timestamp): TalkMessageModel {
    return TalkMessageModel("UNREAD", AppMessageType.UNREAD, UNKNOWN, unreadCountText, "", createdAt, true, "", true, false, emptyList(), null)
}

/**
 * A null receiver returns an empty list. Otherwise each entry becomes an AttachmentFile built from
 * the entry itself and its derived thumbnail URL.
 */
internal fun String?.parseAttachmentFileList(): List<AttachmentFile> {
    // No delimiters are given, so the whole text stays a single entry
    val list = this?.split(*charArrayOf()) ?: return emptyList()
    return list.map {
        AttachmentFile(it, it.toThumbnail())
    }
}

/**
 * Rebuilds the URL from its parsed parts and rewrites only the last path segment. For example,
 * segments docs and plan.pdf become /docs/thumb_plan.jpg, with scheme, host, port, query and
 * fragment put back around them.
 */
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

    // Uri.getPort returns -1 when no port is written, so a colon is added only for an explicit
    // port.
    if (port != -1) {
        newUri.append(":").append(port)
    }

    // Segments come decoded from Uri.pathSegments. Earlier ones are appended as they are, and only
    // the last is renamed and re-encoded.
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

/**
 * Keeps the text before the first dot and makes it thumb_<name>.jpg, so report.v2.pdf gives
 * thumb_report.jpg; a name without a dot stays unchanged. The result is then form-encoded as
 * UTF-8, so a space becomes +.
 */
private fun String.toThumbnailFileName(): String {
    val list = this.split(*charArrayOf())
    // The whole name is the only element, so index always equals list.size - 1 and joinToString
    // adds no slash.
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
