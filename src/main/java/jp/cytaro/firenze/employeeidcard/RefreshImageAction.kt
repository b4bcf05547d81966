package jp.cytaro.firenze.employeeidcard

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

/**
 * Action for refreshing IDPhoto
 */
private class RefreshImageAction(private val model: EmployeeIDCardSharedViewModel) {
    suspend operator fun invoke() {
        //try catch for safe IDPhoto refresh or resource error handling
        try {
            // Any failure here skips the post, so observers keep the previous photo rather than
            // receiving null.
            val newPhoto = model.useCase.getIDPhoto()
            model._employeePhoto.postValue(newPhoto)
        } catch (e: Exception) {
            // Exceptions are logged and recorded but not rethrown, so the caller never sees a
            // failure.
            Firebase.crashlytics.log("getIDPhoto error: ${e.localizedMessage}")
            Firebase.crashlytics.recordException(e)
        }
    }
}
