// Stand-in for Firebase Cloud Messaging's FirebaseMessaging: a registration token that stays the
// same for the life of the process.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor() {

    private val processToken: String = "standin-fcm-" + UUID.randomUUID().toString()

    /**
     * Always the same, already completed token, unlike FCM, which gets it from its servers and may
     * replace it.
     */
    val token: Task<String>
        get() = Tasks.forResult(processToken)

    companion object {
        private val defaultInstance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = defaultInstance
    }
}
