/*
 * Builds a UserTalkRoomResourceProvider from the Android context and a map from each MessageType
 * to the preview label used for the latest message.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.R
import jp.cytaro.firenze.common.UserTalkRoomResourceProvider
import jp.cytaro.firenze.entities.MessageType
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ValvaTorDIModuleKtTalkRoom29 : Function2<Scope, ParametersHolder, UserTalkRoomResourceProvider> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): UserTalkRoomResourceProvider {
        val context = p1.androidContext()
        // TEXT and UNDEFINED map to empty strings, while PHOTO, STAMP, MOVIE and PDF get localized
        // labels. The strings are read once at creation, so they reflect the locale at that moment
        // rather than later changes.
        return UserTalkRoomResourceProvider(context, mapOf(
            MessageType.TEXT to "",
            MessageType.PHOTO to context.getString(R.string.latest_message_photo),
            MessageType.STAMP to context.getString(R.string.latest_message_stamp),
            MessageType.MOVIE to context.getString(R.string.latest_message_movie),
            MessageType.PDF to context.getString(R.string.latest_message_pdf),
            MessageType.UNDEFINED to "")
        )
    }
}
