/*
 * True only when the ID photo is selected and an employee photo exists.
 */
package jp.cytaro.firenze.employeeidcard

import jp.cytaro.firenze.entities.ImageType

private suspend fun isUpdateEmployeeButtonVisible(
    imageType: ImageType,
    isEmployeePhotoExists: Boolean,
) = imageType == ImageType.ID_PHOTO && isEmployeePhotoExists
