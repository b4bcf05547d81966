/*
 * Compares two version strings by wrapping both in Version and checking the result of compareTo.
 * The JvmName keeps the Java-facing class name AppUpdateDialogConfigKt.
 */
@file:JvmName("AppUpdateDialogConfigKt")

package jp.cytaro.firenze.update

import jp.cytaro.firenze.entities.Version

/**
 * @param baseVersion モーダルに設定されたバージョン
 * @param targetVersion アプリ自身のバージョン
 * @param includeValue trueならバージョンが同じであった場合もtrue扱いとする
 */
fun isLowerVersion(
    baseVersion: String,
    targetVersion: String,
    includeValue: Boolean = false
): Boolean {
    val baseV = Version(baseVersion)
    val targetV = Version(targetVersion)
    val result = baseV.compareTo(targetV)
    // True when baseVersion compares above targetVersion, meaning the app is older than the
    // configured version. With includeValue set, an equal version also counts.
    return if (includeValue) {
        result == 1 || result == 0
    } else {
        result == 1
    }
}

fun isHigherVersion(
    baseVersion: String,
    targetVersion: String,
    includeValue: Boolean = false
): Boolean {
    val baseV = Version(baseVersion)
    val targetV = Version(targetVersion)
    val result = baseV.compareTo(targetV)
    // Mirrors isLowerVersion: true when baseVersion compares below targetVersion, or is equal to
    // it when includeValue is set.
    return if (includeValue) {
        result == -1 || result == 0
    } else {
        result == -1
    }
}
