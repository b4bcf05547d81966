/*
 * Reads an image's EXIF orientation through the content resolver, turns it into a clockwise angle,
 * and writes a rotated JPEG copy to another Uri, reporting the result as an ImageProcessingState.
 * Both public functions share the same orientation lookup and then hand off to a private worker.
 * One always downsamples and saves at quality 80. The other saves at full size and quality 100,
 * and skips writing when no rotation is needed. Each worker opens its own read-only descriptor,
 * decodes, rotates with a Matrix, and in its finally block closes the descriptor and recycles both
 * bitmaps.
 */
@file:JvmName("ImageRegulatorKt")

package jp.cytaro.firenze.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri

import androidx.exifinterface.media.ExifInterface

import timber.log.Timber

/**
 * 画像を回転させjpeg(0-100)圧縮して保存する関数。
 *
 * @param[context] context
 * @param[inputUri] 入力画像Uri
 * @param[outputUri] 出力画像Uri
 * @return[ImageProcessingState]
 */
fun rotateByGravityAndShrink(context: Context, inputUri: Uri, outputUri: Uri): ImageProcessingState {
    // Any exception from the EXIF read or the worker is logged at debug level and turned into
    // FAILED, so callers get a state rather than an exception.
    return runCatching {
        // If the resolver returns no stream, the elvis yields FAILED; the worker runs while this
        // stream is still open and decodes through a separate descriptor.
        context.contentResolver.openInputStream(inputUri)?.use { inputStream ->
            val exif = ExifInterface(inputStream)
            val orientation = exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )

            // Only the three pure rotation tags map to an angle; normal, undefined, mirrored and
            // transposed orientations all fall to 0, so no flip is ever applied.
            val degree = when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> {
                    90
                }
                ExifInterface.ORIENTATION_ROTATE_180 -> {
                    180
                }
                ExifInterface.ORIENTATION_ROTATE_270 -> {
                    270
                }
                else -> {
                    0
                }
            }

            // Called even when the angle is 0, so a successful call always produces a downsampled,
            // recompressed copy.
            rotateByGravityAndShrinkAndSaveImage(context, inputUri, outputUri, degree)
        } ?: ImageProcessingState.FAILED
    }.onFailure {
        Timber.d(it, "rotateByGravityAndShrink failed.")
    }.getOrElse {
        ImageProcessingState.FAILED
    }
}

/**
 * 画像を回転させjpeg(0-100)圧縮して保存する関数。
 *
 * @param[context] context
 * @param[inputUri] 入力画像Uri
 * @param[outputUri] 出力画像Uri
 * @return[ImageProcessingState]
 */
fun rotateByGravity(context: Context, inputUri: Uri, outputUri: Uri): ImageProcessingState {
    return runCatching {
        context.contentResolver.openInputStream(inputUri)?.use { inputStream ->
            val exif = ExifInterface(inputStream)
            val orientation = exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )

            val degree = when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> {
                    90
                }
                ExifInterface.ORIENTATION_ROTATE_180 -> {
                    180
                }
                ExifInterface.ORIENTATION_ROTATE_270 -> {
                    270
                }
                else -> {
                    0
                }
            }

            // SKIPPED returns before the worker runs, so nothing is written to outputUri.
            if (degree == 0) {
                Timber.v("degree=0")
                ImageProcessingState.SKIPPED
            } else {
                rotateByGravityAndSaveImage(context, inputUri, outputUri, degree)
            }
        } ?: ImageProcessingState.FAILED
    }.onFailure {
        Timber.d(it, "rotateByGravityAndShrink failed.")
    }.getOrElse {
        ImageProcessingState.FAILED
    }
}

/**
 * @param[context] context
 * @param[inputUri] 入力画像Uri
 * @param[outputUri] 出力画像Uri
 * @param[degree] 回転角度
 */
private fun rotateByGravityAndSaveImage(
    context: Context,
    inputUri: Uri,
    outputUri: Uri,
    degree: Int
): ImageProcessingState {

    val contentResolver = context.contentResolver
    // A null descriptor ends the call before anything needs cleanup; apply logs and then returns
    // the same enum constant.
    val parcelFileDescriptor = contentResolver.openFileDescriptor(inputUri, "r")
        ?: return ImageProcessingState.FAILED.apply {
            Timber.e("openFileDescriptor error.")
        }
    Timber.d("recycle: rotateByGravityAndSaveImage")

    // Declared outside try so the finally block can recycle whatever was created, including after
    // the early returns inside try.
    var bitmap: Bitmap? = null
    var rotated: Bitmap? = null
    return try {
        // Decodes at full resolution, so memory must hold this bitmap and the rotated copy at the
        // same time.
        bitmap = BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.fileDescriptor)
        if (bitmap == null) {
            return ImageProcessingState.FAILED.apply {
                Timber.e("decodeFileDescriptor error.")
            }
        }

        val matrix = Matrix().apply {
            postRotate(degree.toFloat())
        }
        // For 90 and 270 degrees the result has width and height swapped; the filter flag smooths
        // resampling.
        rotated = Bitmap.createBitmap(
            bitmap,
            0,
            0,
            bitmap.width,
            bitmap.height,
            matrix,
            true
        )
        // The early return here still runs the finally block, so the descriptor is closed and the
        // bitmaps are recycled.
        contentResolver.openOutputStream(outputUri)?.use { outputStream ->
            rotated.compress(
                Bitmap.CompressFormat.JPEG,
                100,
                outputStream
            )
        } ?: return ImageProcessingState.FAILED.apply {
            Timber.e("openOutputStream error.")
        }

        ImageProcessingState.SUCCESS
    } catch (e: Throwable) {
        ImageProcessingState.FAILED.apply {
            Timber.d(e, "exception occurred error: ")
        }
    } finally {
        // Each cleanup step is wrapped separately so a failure in one does not skip the next.
        runCatching {
            parcelFileDescriptor.close()
        }.onFailure {
            Timber.e("parcelFileDescriptor close failed.")
        }
        runCatching {
            bitmap?.recycle()
        }.onFailure {
            Timber.e("bitmap recycle failed.")
        }
        runCatching {
            rotated?.recycle()
        }.onFailure {
            Timber.e("rotated recycle failed.")
        }
    }
}

/**
 * @param[context] context
 * @param[inputUri] 入力画像Uri
 * @param[outputUri] 出力画像Uri
 * @param[degree] 回転角度
 */
private fun rotateByGravityAndShrinkAndSaveImage(
    context: Context,
    inputUri: Uri,
    outputUri: Uri,
    degree: Int
): ImageProcessingState {

    val contentResolver = context.contentResolver
    val parcelFileDescriptor = contentResolver.openFileDescriptor(inputUri, "r")
        ?: return ImageProcessingState.FAILED.apply {
            Timber.e("openFileDescriptor error.")
        }

    var bitmap: Bitmap? = null
    var rotated: Bitmap? = null
    return try {
        // This first pass returns no pixels and only fills outWidth and outHeight, which the scale
        // calculation needs.
        BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }.let { options ->
            BitmapFactory.decodeFileDescriptor(
                parcelFileDescriptor.fileDescriptor,
                null,
                options
            )
            // Each scale is the dimension divided by 300 in integer division, plus 1, and the
            // smaller scale wins. A 4000x3000 image gives 14 and 11, so 11; the decoder rounds
            // that down to 8 and yields about 500x375. Any side under 300 makes the scale 1,
            // meaning no reduction.
            val widthScale = (options.outWidth / IMAGE_WIDTH) + 1
            val heightScale = (options.outHeight / IMAGE_HEIGHT) + 1
            val scaleSize = if (widthScale < heightScale) widthScale else heightScale
            options.apply {
                // The same options object is reused; clearing inJustDecodeBounds is what makes the
                // second pass return a bitmap.
                inJustDecodeBounds = false
                inSampleSize = scaleSize
            }.also { options ->
                bitmap = BitmapFactory.decodeFileDescriptor(
                    parcelFileDescriptor.fileDescriptor,
                    null,
                    options
                )
            }
        }

        // Null here means the second decode could not read the image.
        if (bitmap == null) {
            return ImageProcessingState.FAILED.apply {
                Timber.e("decodeFileDescriptor error.")
            }
        }

        val matrix = Matrix().apply {
            postRotate(degree.toFloat())
        }
        rotated = Bitmap.createBitmap(
            bitmap,
            0,
            0,
            bitmap.width,
            bitmap.height,
            matrix,
            true
        )
        // Uses IMAGE_QUALITY instead of the 100 used by the full-size path.
        contentResolver.openOutputStream(outputUri)?.use { outputStream ->
            rotated.compress(
                Bitmap.CompressFormat.JPEG,
                IMAGE_QUALITY,
                outputStream
            )
        } ?: return ImageProcessingState.FAILED.apply {
            Timber.e("openOutputStream error.")
        }

        ImageProcessingState.SUCCESS
    } catch (e: Throwable) {
        ImageProcessingState.FAILED.apply {
            Timber.d(e, "exception occurred error: ")
        }
    } finally {
        runCatching {
            parcelFileDescriptor.close()
        }.onFailure {
            Timber.e("parcelFileDescriptor close failed.")
        }
        runCatching {
            bitmap?.recycle()
        }.onFailure {
            Timber.e("bitmap recycle failed.")
        }
        runCatching {
            rotated?.recycle()
        }.onFailure {
            Timber.e("rotated recycle failed.")
        }
    }
}

/**
 * jpg圧縮品質(0-100)
 */
private const val IMAGE_QUALITY =
    80

/**
 * shrink base ImageWidth
 */
private const val IMAGE_WIDTH =
    300

/**
 * shrink base ImageHeight
 */
private const val IMAGE_HEIGHT =
    300
