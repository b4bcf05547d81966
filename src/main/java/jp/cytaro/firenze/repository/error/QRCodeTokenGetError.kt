/*
 * Defines the failures a QR code token fetch can report and turns Firebase Functions exceptions
 * into them, passing any other throwable through unchanged.
 */
package jp.cytaro.firenze.repository.error

import com.google.firebase.functions.FirebaseFunctionsException

sealed class QRCodeTokenGetError: Throwable() {
    object NotFound: QRCodeTokenGetError()
    object InternalServer: QRCodeTokenGetError()
    data class Unhandled(val throwable: Throwable): QRCodeTokenGetError()

    companion object {
        /**
         * Only FirebaseFunctionsException is translated, so callers can run every caught error
         * through here and rethrow the result.
         */
        fun mapIfFirebaseFunctionsException(throwable: Throwable): Throwable {
            if (throwable is FirebaseFunctionsException) {
                return when (throwable.code) {
                    FirebaseFunctionsException.Code.NOT_FOUND -> NotFound
                    // For INTERNAL the wrapped cause wins when present, so the result may be a
                    // throwable that is not a QRCodeTokenGetError.
                    FirebaseFunctionsException.Code.INTERNAL -> throwable.cause ?: InternalServer
                    else -> Unhandled(throwable)
                }
            }
            return throwable
        }
    }
}
