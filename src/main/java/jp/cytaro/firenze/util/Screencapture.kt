/*
 * Decides whether screen capture should be blocked. It is blocked only when the app's files
 * directory is not under the owner user's data path and an active device admin is the profile
 * owner app. The owner-user check runs first, so the device policy lookup happens only for other
 * users. Debug logs are written only when a Timber tree is planted.
 */
package jp.cytaro.firenze.util

import android.app.admin.DevicePolicyManager
import android.content.Context

import androidx.core.content.ContextCompat

import timber.log.Timber

fun isScreencaptureWarningEnabled(): Boolean {
    // arrange warning policy
    //   return true -> warn screencapture
    //   return false -> not warn screencapture
    return true
}

fun isScreencaptureDisable(context: Context): Boolean {
    // arrange screen capture disable policy
    //   return true -> screencapture disable
    //   return false -> screencapture enable
    val dataDir = context.filesDir.absolutePath
    if (Timber.treeCount() > 0) {
        Timber.d("isDisableScreencapture: filesDir=${context.filesDir}")
    }
    // Either owner-user data prefix, followed by anything, counts as a match; a secondary user's
    // path falls through to the profile check.
    val isOwnerUser = Regex("^(/data/data/${context.packageName}|/data/user/0/${context.packageName})").containsMatchIn(dataDir)
    if (Timber.treeCount() > 0) {
        Timber.d("isDisableScreencapture: isOwnerUser=$isOwnerUser")
    }
    val isWorkProfile = if (isOwnerUser) {
        // owner user -> 画面キャプチャ無効化しない
        false
    } else {
        // 仕事用UI（ワークプロファイル）かどうか
        val isWorkProfile = isWorkProfile(context)
        if (Timber.treeCount() > 0) {
            Timber.d("isDisableScreencapture: isWorkProfile=$isWorkProfile")
        }
        isWorkProfile
    }
    if (Timber.treeCount() > 0) {
        Timber.d("isDisableScreencapture returns $isWorkProfile")
    }
    return isWorkProfile
}

private fun isWorkProfile(context: Context): Boolean {
    // Throws if the device policy service is not available.
    val dmp = ContextCompat.getSystemService(context, DevicePolicyManager::class.java)!!
    return dmp.activeAdmins?.map { componentName ->
        val isProfileOwner = dmp.isProfileOwnerApp(componentName.packageName)
        if (Timber.treeCount() > 0) {
            Timber.d("isWorkProfile: packageName=${componentName.packageName},isProfileOwnerApp=$isProfileOwner")
        }
        isProfileOwner
    }?.let {
        // A null or empty admin list yields false.
        if (it.isNotEmpty()) {
            it.any { isProfileOwner -> isProfileOwner }
        } else {
            false
        }
    } ?: false
}
