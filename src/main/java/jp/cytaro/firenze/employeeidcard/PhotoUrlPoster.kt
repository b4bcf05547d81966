/*
 * Maps an employee photo's approval status to a URL string and posts it to a MediatorLiveData.
 */
package jp.cytaro.firenze.employeeidcard

import androidx.lifecycle.MediatorLiveData

import jp.cytaro.firenze.R
import jp.cytaro.firenze.entities.EmployeePhoto
import jp.cytaro.firenze.entities.EmployeePhotoStatusType

import timber.log.Timber

private class PhotoUrlPoster(
    private val liveData: MediatorLiveData<String>,
) : (EmployeePhoto?) -> Unit {
    override fun invoke(photo: EmployeePhoto?) {
        // Non-approved states post a drawable resource id as the URL string
        val url = when (photo?.status) {
            EmployeePhotoStatusType.APPROVAL_WAIT -> R.drawable.employee_photo_alternative_status_wait.toString()
            EmployeePhotoStatusType.APPROVAL -> photo.imagePath
            EmployeePhotoStatusType.REJECTED -> R.drawable.employee_photo_alternative_status_rejected.toString()
            else -> R.drawable.employee_photo_alternative_status_not_approved.toString()
        }

        // If an approved photo has no image path, nothing is posted and the LiveData keeps its
        // previous value.
        url?.let {
            if (Timber.treeCount() > 0) {
                Timber.d("[QR] set URL = $it")
            }
            // postValue lets this run off the main thread.
            liveData.postValue(it)
        }
    }
}
