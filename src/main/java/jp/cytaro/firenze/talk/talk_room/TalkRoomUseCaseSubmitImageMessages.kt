/*
 * Sends picked images as group talk room image messages, one Uri at a time. For each image it
 * waits until the image cache finishes processing. It then chooses the processed image on success
 * or the unprocessed one otherwise, and passes it with the signed-in user's profile to the message
 * repository.
 */
package jp.cytaro.firenze.talk.talk_room

import android.content.Context
import android.net.Uri
import jp.cytaro.firenze.entities.toUserTalkRoomProfile
import jp.cytaro.firenze.repository.ImageCacheRepository
import jp.cytaro.firenze.util.ImageProcessingState
import kotlinx.coroutines.delay
import timber.log.Timber

/**
 * 画像メッセージを送信する
 * 複数枚からなる場合もあるのでリストを受け取る。
 * @param urls  選択された画像のUriリスト
 * @param applicationContext コンテキスト
 */
suspend fun TalkRoomUseCase.submitImageMessages(urls: List<Uri>, applicationContext : Context, talkRoomID : String){
    urls.forEach { imageID ->
        //画像処理中(ImageProcessingState.PROCESSING)の場合があるので完了を待って画像を取得する
        var thumbContent : ImageCacheRepository.ImageContent? = null
        var bodyUri : Uri? = null
        // Polls up to 600 times with a 100 ms delay, so it waits roughly 60 seconds per image.
        for (count in 0 until 600) {
            val (sourceImage, thumbImage) = imageCacheRepository.getWithThumbnail(
                applicationContext,
                imageID
            )
            if (thumbImage.state == ImageProcessingState.PROCESSING) {
                delay(100)
                continue
            }
            thumbContent = sourceImage
            bodyUri = if (thumbImage.state == ImageProcessingState.SUCCESS) {
                //圧縮された時だけリサイズされた画像を取得する。
                thumbImage.processedImage
            } else {
                //圧縮されない画像は元画像を採用する。
                thumbImage.image
            }
            break
        }
        if (thumbContent == null || bodyUri == null) {
            Timber.d("addImageMessage error. thumbContent=$thumbContent,bodyUri=$bodyUri")
            // This returns from the whole function, not just this image, so the remaining images
            // in the list are not sent.
            return
        }

        // With no auth info the image is skipped silently and the next one is tried.
        authRepository.getAuthInfo()?.toUserTalkRoomProfile(
            TalkRoomType.TRT_GROUP,
            talkRoomID
        )?.let {
            talkMessageRepository.addImageMessage(
                it,
                bodyUri!!,
                thumbContent!!.processedImage
            )
        }
    }
}
