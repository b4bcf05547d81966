/*
 * Pairs an optional image path with its photo approval status.
 */
package jp.cytaro.firenze.entities

data class EmployeePhoto(val imagePath: String?, val status: EmployeePhotoStatusType)
