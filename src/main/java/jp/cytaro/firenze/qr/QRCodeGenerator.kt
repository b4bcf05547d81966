/*
 * Renders a QR token to a PNG file. generateQRCodeFilePath picks an unused file name in the app
 * cache. generateQRCodeImage then encodes the token, draws it into a bitmap and writes it to that
 * file. Encoding runs on the caller's dispatcher, drawing runs on Default and writing runs on IO.
 */
package jp.cytaro.firenze.qr

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

import java.io.File
import java.io.FileOutputStream

import jp.cytaro.firenze.entities.QRCodeAttribute
import jp.cytaro.firenze.entities.QRCodeInfo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * Matches only the upper-case letters L, M, Q and H. Any other value throws
 * IllegalArgumentException, which escapes generateQRCodeImage.
 */
private fun toErrorCorrectionLevel(level: String) =
    when (level) {
        "L" -> ErrorCorrectionLevel.L
        "M" -> ErrorCorrectionLevel.M
        "Q" -> ErrorCorrectionLevel.Q
        "H" -> ErrorCorrectionLevel.H
        else -> throw IllegalArgumentException("Illegal ErrorCorrectionLevel: $level")
    }

suspend fun generateQRCodeFilePath(context: Context): File {
    with(File(context.cacheDir, "qr")) {
        mkdir()
        while (true) {
            val f = File(this, "qr_${System.currentTimeMillis()}.png")
            // Names use the millisecond clock, so on a clash it waits 1 ms and tries again. The
            // file is returned but not created.
            if (f.exists()) delay(1) else return f
        }
    }
}

@Throws(WriterException::class)
suspend fun generateQRCodeImage(
    info: QRCodeInfo,
    attribute: QRCodeAttribute,
    f: File
) {
    Timber.v("generateQRCodeImage called: QRCodeInfo=$info,QRCodeAttribute=$attribute,f=$f")
    val size = attribute.size
    val hints = mapOf(
        EncodeHintType.CHARACTER_SET to "UTF-8",
        EncodeHintType.ERROR_CORRECTION to toErrorCorrectionLevel(attribute.errorCorrectionLevel),
        EncodeHintType.MARGIN to 0
    )
    val matrix = QRCodeWriter().encode(info.QRCodeToken, BarcodeFormat.QR_CODE, size, size, hints)
    // The matrix size can differ from size, so the bitmap takes the matrix's own width and height.
    val height = matrix.height
    val width = matrix.width
    withContext(Dispatchers.Default) {
        // 画像サイズを指定して空のBitmapを生成
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        // QRコードの画素値の位置の色を指定
        for (x in 0 until width) {
            for (y in 0 until height) {
                bitmap.setPixel(x, y, if (matrix.get(x, y)) Color.BLACK else Color.WHITE)
            }
        }
        // ファイルに書き込み
        withContext(Dispatchers.IO) {
            FileOutputStream(f).use {
                // PNG is lossless, so the quality value has no effect. use closes the stream even
                // if compress throws.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
        }
    }
}
