package jp.cytaro.firenze.ext

import android.content.Context

/**
 * Converts this many dp to pixels with the display density of [context], rounded to the nearest
 * pixel.
 */
fun Int.dp2Px(context: Context): Int = Math.round(this * context.resources.displayMetrics.density)
