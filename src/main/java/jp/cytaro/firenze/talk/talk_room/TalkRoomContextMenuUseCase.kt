/*
 * Handles a talk message's context menu. It copies message text to the system clipboard and picks
 * the menu element IDs a message should offer. The choice depends on whether it is a system
 * message, whether it is the user's own message, and its app type.
 */
package jp.cytaro.firenze.talk.talk_room

import android.content.ClipData
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import jp.cytaro.firenze.talk.talk_room.model.AppMessageType
import jp.cytaro.firenze.talk.talk_room.model.TalkMessageModel

class TalkRoomContextMenuUseCase (
){
    /**
     * クリップボードへのデータのセット
     * @param text クリップボードに格納する文字データ
     */
    fun setClipData(text: String,context: Context) : Boolean{
        // Any exception while building or setting the clip, including a failed cast of the
        // clipboard service, is returned as false instead of being thrown.
        return try{
            val clipData = ClipData.Item(text)
            val clip = ClipData(ClipDescription("text_data",arrayOf(ClipDescription.MIMETYPE_TEXT_URILIST)), clipData)

            (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(clip)
            true
        }catch (e:Exception){
            false
        }
    }

    /**
     * トークメッセージに対して表示すべきコンテクストメニュー要素IDリストを返す
     * @param talkMessageModel 対象トークメッセージ
     * @param isMyMessage 自分のメッセージ？
     * @return 表示すべきコンテクストメニュー要素IDリスト
     */
    fun getContextMenuElementList(talkMessageModel: TalkMessageModel, isMyMessage: Boolean): List<String> {
        return talkMessageModel.run {
            when{
                // This is checked before ownership, so even the user's own system messages get no
                // menu.
                isSystemMessage() -> emptyList()
                // For the user's own messages, text can be copied and deleted, while stamps,
                // images, movies and PDFs can only be deleted.
                isMyMessage -> when(typeApp){
                    AppMessageType.TEXT -> listOf("CONTEXT_MENU_ELEMENT_ID_COPY","CONTEXT_MENU_ELEMENT_ID_DELETE")
                    AppMessageType.STAMP,
                    AppMessageType.SINGLE_IMAGE,
                    AppMessageType.MULTIPLE_IMAGE,
                    AppMessageType.MOVIE,
                    AppMessageType.PDF -> listOf("CONTEXT_MENU_ELEMENT_ID_DELETE")
                    // This when is used as a value, so it must cover every AppMessageType, and a
                    // new enum value will not compile until it is handled here.
                    AppMessageType.UNREAD,
                    AppMessageType.UNDEFINED -> emptyList()
                }
                else -> when(typeApp){
                    // Other users' messages only offer copying, and only for text.
                    AppMessageType.TEXT -> listOf("CONTEXT_MENU_ELEMENT_ID_COPY")
                    else -> emptyList()
                }
            }
        }
    }

}
