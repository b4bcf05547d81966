/*
 * Picasso transformation that copies a loaded bitmap into a new ARGB_8888 bitmap of the same size,
 * drawn only inside a rounded rectangle, and then recycles the source.
 */
package jp.cytaro.firenze.services

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.squareup.picasso.Transformation

class CircleImage : Transformation {

    /**
     * Set anew by every transform; a 300-pixel-wide image gives 100.
     */
    private var radius: Float = 0F// 半径
    /**
     * Stays 0, so the rounded rectangle covers the full bitmap.
     */
    private var margin: Float = 0F// 余白幅
    override fun transform(source: Bitmap): Bitmap {
        val paint = Paint()
        paint.isAntiAlias = true
        paint.shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        // 円形で切り抜く
        val output: Bitmap = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        // The corner radius is a third of the width, so square images get rounded corners rather
        // than a true circle.
        radius = source.width / 3f
        val canvas = Canvas(output)
        // The shader maps source pixels one to one, so the corners outside the rectangle stay
        // transparent, which is how a new ARGB_8888 bitmap starts.
        canvas.drawRoundRect(margin, margin, source.width - margin, source.height - margin, radius, radius, paint)
        // Picasso expects the source to be recycled when a new bitmap is returned.
        if (source != output) {
            source.recycle() // 元のBitmapは解放しちゃう
        }
        return output
    }

    /**
     * The key holds the radius from the last transform, so it is 0 until one has run.
     */
    override fun key(): String {
        return "rounded(radius=$radius, margin=$margin)"
    }
}
