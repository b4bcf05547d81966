// Stand-in for Cloud Storage's StorageException: a failed storage operation with an error code.
package com.google.firebase.storage

import com.google.firebase.FirebaseException

class StorageException internal constructor(
    val errorCode: Int,
    message: String,
    cause: Throwable? = null,
) : FirebaseException(message) {

    init {
        if (cause != null) initCause(cause)
    }

    /**
     * Only two of the real error codes are defined here.
     */
    companion object {
        const val ERROR_UNKNOWN = -13000
        const val ERROR_OBJECT_NOT_FOUND = -13010
    }
}
