/*
 * Defines employee photo access per AuthInfo. The read suspends and may yield null. The upload
 * suspends, takes a Uri, and reports its outcome through Firebase task listeners.
 */
package jp.cytaro.firenze.repository

import android.net.Uri
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.storage.UploadTask
import jp.cytaro.firenze.entities.AuthInfo
import jp.cytaro.firenze.entities.EmployeePhoto

interface EmployeePhotoRepository {
    suspend fun getEmployeePhoto(
        auth: AuthInfo
    ): EmployeePhoto?

    suspend fun setEmployeePhoto(
        auth: AuthInfo,
        uri: Uri,
        onSuccess: OnSuccessListener<in UploadTask.TaskSnapshot>,
        onFailure: OnFailureListener
    )
}
