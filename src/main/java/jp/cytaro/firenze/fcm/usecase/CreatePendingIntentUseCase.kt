/*
 * Wraps a caller-built Intent in a PendingIntent that starts an activity.
 */
package jp.cytaro.firenze.fcm.usecase

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

class CreatePendingIntentUseCase {

    /**
     * アクティビティ起動用のPendingIntentを生成
     */
    operator fun invoke(appContext: Context, requestId: Int = 0, activityStartIntent: Intent): PendingIntent {
        val intent = activityStartIntent

        // For the same requestId and an equal Intent, UPDATE_CURRENT reuses the existing
        // PendingIntent and replaces its extras.
        return PendingIntent.getActivity(
            appContext,
            requestId,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }
}
