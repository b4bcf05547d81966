/*
 * Reads and uploads a company employee's photo. The photo's URL and approval status come from the
 * user's Firestore document under companies/{companyKey}/users/{authUID}, and uploads go to
 * employee.jpg under the same path in Firebase Storage. Reads swallow every failure into null
 * after logging, while uploads report only through the listeners the caller passes in.
 */
package jp.cytaro.firenze.repository.firebase

import android.net.Uri
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.UploadTask
import jp.cytaro.firenze.entities.AuthInfo
import jp.cytaro.firenze.entities.EmployeePhoto
import jp.cytaro.firenze.entities.EmployeePhotoStatusType
import jp.cytaro.firenze.log.wd
import jp.cytaro.firenze.repository.EmployeePhotoRepository
import kotlinx.coroutines.tasks.await

class FBEmployeePhotoRepository : EmployeePhotoRepository {
    /**
     * Both Firebase handles are resolved on first use, not at construction.
     */
    private val db: FirebaseFirestore by lazy { FirebaseFirestore.getInstance() }
    private val ref: StorageReference by lazy { FirebaseStorage.getInstance().reference }

    override suspend fun getEmployeePhoto(auth: AuthInfo): EmployeePhoto? {
        return try {
            db.document(
                "companies/${auth.companyKey}/users/${auth.authUID}"
            )
                .get().await().let {
                    // A document lacking either field yields nulls here, and a missing document
                    // still produces an EmployeePhoto, not null.
                    EmployeePhoto(
                        imagePath = it.getString("employeeImageUrl"),
                        status = EmployeePhotoStatusType.fromLong(it.getLong("approvedEmployeeImageStatus"))
                    )
                }
        } catch (t: Throwable) {
            // Every failure, including cancellation, is logged locally and to Crashlytics, then
            // converted to a null result.
            wd(t) { "getEmployeeImageUrl failed auth: $auth" }
            Firebase.crashlytics.log("getEmployeeImageUrl failed auth: $auth")
            Firebase.crashlytics.recordException(t)
            null
        }
    }

    override suspend fun setEmployeePhoto(
        auth: AuthInfo,
        uri: Uri,
        onSuccess: OnSuccessListener<in UploadTask.TaskSnapshot>,
        onFailure: OnFailureListener
    ) {
        // The upload is started but not awaited, so this returns before it finishes and the
        // listeners deliver the outcome.
        ref
            .child("companies/${auth.companyKey}/users/${auth.authUID}/employee.jpg")
            .putFile(uri)
            .addOnSuccessListener(onSuccess)
            .addOnFailureListener(onFailure)
    }
}
