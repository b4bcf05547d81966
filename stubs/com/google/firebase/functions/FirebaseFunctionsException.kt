// Stand-in for Cloud Functions' FirebaseFunctionsException: a callable failure with a status code.
package com.google.firebase.functions

import com.google.firebase.FirebaseException

class FirebaseFunctionsException @JvmOverloads constructor(
    message: String,
    val code: Code,
    val details: Any?,
    cause: Throwable? = null,
) : FirebaseException(message) {

    init {
        if (cause != null) initCause(cause)
    }

    enum class Code {
        OK,
        CANCELLED,
        UNKNOWN,
        INVALID_ARGUMENT,
        DEADLINE_EXCEEDED,
        NOT_FOUND,
        ALREADY_EXISTS,
        PERMISSION_DENIED,
        RESOURCE_EXHAUSTED,
        FAILED_PRECONDITION,
        ABORTED,
        OUT_OF_RANGE,
        UNIMPLEMENTED,
        INTERNAL,
        UNAVAILABLE,
        DATA_LOSS,
        UNAUTHENTICATED,
    }
}
