/*
 * Converts a Firestore document into AccessControl. The logo URLs are optional: safe casts turn a
 * missing or non-string value into null. The colorCode map is required and must hold "approved"
 * and "preApproved", each with string header, footer and closeButton; otherwise a cast throws.
 */
@file:JvmName("AccessControlKt")

package jp.cytaro.firenze.repository

import com.google.firebase.firestore.DocumentSnapshot

/**
 * 招待・リンク先企業 表示制御クラスに変換する
 * @param ds Firestoreドキュメント
 * @return 招待・リンク先企業 表示制御クラス
 */
fun toAccessControl(ds: DocumentSnapshot): AccessControl {
    return AccessControl(
        ds.get("approvedLogoURL") as? String,
        ds.get("preApprovedLogoURL") as? String,
        toColorCodeAssets(ds.get("colorCode") as Map<String, Any?>)
    )
}

/**
 * A distinct JVM name is needed because this extension would compile to the same static signature
 * as the top-level toAccessControl(DocumentSnapshot).
 */
@JvmName("toAccessControlFromSnapshot")
fun DocumentSnapshot.toAccessControl(): AccessControl = toAccessControl(this)

/**
 * カラーコードア設定にキャストするセットに変換する
 * @param colorCode カラーコードア設定
 * @return カラーコードア設定にキャストするセット
 */
fun toColorCodeAssets(colorCode: Map<String, Any?>): Map<String, ColorCodeAsset> {
    // The result always has exactly two keys, approved and preApproved.
    return listOf("approved", "preApproved").map { tag ->
        val colorCodeJson = colorCode[tag] as Map<String, Any?>
        val colorCodeAsset = ColorCodeAsset(
            header = colorCodeJson["header"] as String,
            footer = colorCodeJson["footer"] as String,
            closeButton = colorCodeJson["closeButton"] as String
        )
        tag to colorCodeAsset
    }.toMap()
}
