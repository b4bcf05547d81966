/*
 * Builds QRCodeAttribute values from Firestore documents; the default uses size 128 and level "M".
 */
package jp.cytaro.firenze.entities

import com.google.firebase.firestore.DocumentSnapshot

val DEFAULT_QR_CODE_ATTRIBUTE = QRCodeAttribute(
        128,
        "M"
)

/**
 * Reads the Firestore field "length" into size; any absent or wrongly typed field throws an
 * exception.
 */
fun toQRCodeAttribute(document: DocumentSnapshot): QRCodeAttribute {
    // Firestore stores integers as Long
    val size = (document["length"] as Long).toInt()
    val errorCorrectionLevel = document["errorCorrectionLevel"] as String
    return QRCodeAttribute(
            size,
            errorCorrectionLevel
    )
}

/**
 * Gives the extension its own JVM name, because it would otherwise clash with the top-level
 * function above.
 */
@JvmName("toQRCodeAttributeFromSnapshot")
fun DocumentSnapshot.toQRCodeAttribute(): QRCodeAttribute = toQRCodeAttribute(this)
